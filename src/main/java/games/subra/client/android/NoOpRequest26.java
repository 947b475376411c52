/*
 * Request with code 26 that always passes validation and carries no parameters.
 */
package games.subra.client.android;

/**
 * Request without validation or parameters.
 */
public class NoOpRequest26 extends BaseRequest {

    public NoOpRequest26() {
        super(26);
    }

    @Override
    public void validate(Connection ctx) {
    }

    @Override
    public void addParameters(Connection ctx) {
    }

}
