/*
 * Ignores the payload and sends a KickedEvent each time its message arrives.
 */
package games.subra.client.android;

public class ResetHandler extends BaseHandler<RoomManager> {
    public ResetHandler(RoomManager roomManager) {
        super(roomManager);
    }

    @Override
    public void onVariable(String name, DataType params) {
        send(new KickedEvent());
    }
}
