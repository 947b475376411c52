/*
 * Answers each message it is registered for by sending a SitIpErrorEvent, ignoring the payload.
 */
package games.subra.client.android;

public class InfoHandler extends BaseHandler<RoomController> {
    public InfoHandler(RoomController controller) {
        super(controller);
    }

    @Override
    public void onVariable(String name, DataType params) {
        send(new SitIpErrorEvent());
    }
}
