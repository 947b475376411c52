package games.subra.client.android;

/**
 * Request without validation or parameters.
 */
public class NoOpRequest29 extends BaseRequest {

    public NoOpRequest29() {
        // Both validate and execute are empty, so type 29 is this request's only state.
        super(29);
    }

    @Override
    public void validate(ClientContext ctx) {
    }

    @Override
    public void execute(ClientContext ctx) {
    }

}
