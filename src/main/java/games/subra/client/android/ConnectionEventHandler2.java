package games.subra.client.android;

public class ConnectionEventHandler2 extends BaseHandler<ReconnectController>
{
    public ConnectionEventHandler2(final ReconnectController controller) {
        super(controller);
    }
    
    @Override
    public void onEvent(final BusEvent event) {
        Object message = null;
        switch (event.getType()) {
            // Unknown event types leave message null, and send is still called with it.
            default: {
                message = null;
                break;
            }
            case "connectionLost": {
                // The flag is true only when the loss reason's string form is exactly "idle".
                message = new BooleanHolderB(event.getArguments().get("reason").toString().equals("idle"));
                break;
            }
            case "connectionRetry": {
                message = new BaseMarkerD();
                break;
            }
            case "connectionResume": {
                message = new BaseMarkerC();
                break;
            }
        }
        this.send(message);
    }
}
