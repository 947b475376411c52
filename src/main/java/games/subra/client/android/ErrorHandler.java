/*
 * Reacts to error events: only error code 40 sends VisibilityFlag(1), and every other code is
 * ignored.
 */
package games.subra.client.android;

public class ErrorHandler extends BaseHandler<RoomManager> {
    public ErrorHandler(RoomManager roomManager) {
        super(roomManager);
    }

    @Override
    public void onEvent(BusEvent event) {
        // The errorCode argument must be a Short; a missing entry makes unboxing throw
        // NullPointerException.
        short code = (Short) event.getArguments().get("errorCode");
        if (code == 40) {
            send(new VisibilityFlag(1));
        }
    }
}
