/*
 * Translates the connection's bus events into UI events for the reconnect controller: a loss
 * becomes ConnectionLostEvent, a retry ReconnectingEvent and a resumed session ReconnectedEvent,
 * each passed on through the base handler's send.
 */
package games.subra.client.android;

public class ReconnectEventHandler extends BaseHandler<ReconnectController>
{
    public ReconnectEventHandler(final ReconnectController controller) {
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
                message = new ConnectionLostEvent(event.getArguments().get("reason").toString().equals("idle"));
                break;
            }
            case "connectionRetry": {
                message = new ReconnectingEvent();
                break;
            }
            case "connectionResume": {
                message = new ReconnectedEvent();
                break;
            }
        }
        this.send(message);
    }
}
