package games.subra.client.android;

/**
 * Request without validation or parameters.
 */
public class NoOpRequest26 extends BaseRequest {

    public NoOpRequest26() {
        // Both validate and execute are empty, so type 26 is this request's only state.
        super(26);
    }

    @Override
    public void validate(ClientContext ctx) {
    }

    @Override
    public void execute(ClientContext ctx) {
    }

}
