/*
 * Request with code 29 that always passes validation and carries no parameters.
 */
package games.subra.client.android;

/**
 * Request without validation or parameters.
 */
public class NoOpRequest29 extends BaseRequest {

    public NoOpRequest29() {
        super(29);
    }

    @Override
    public void validate(Connection ctx) {
    }

    @Override
    public void addParameters(Connection ctx) {
    }

}
