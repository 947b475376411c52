/*
 * Reacts to one server variable by posting a DailyLimitEvent through the base handler's send. The
 * variable's name and parameters are ignored, so every call raises the event.
 */
package games.subra.client.android;

/**
 * The server's notice that the user's daily game count is used up ("6.limit"); the room screen
 * offers the VIP plans.
 */
public class DailyLimitHandler extends BaseHandler<RoomController> {
    public DailyLimitHandler(RoomController controller) {
        super(controller);
    }

    @Override
    public void onVariable(String name, DataType params) {
        send(new DailyLimitEvent());
    }
}
