/*
 * Name, variable and user-count changes all arrive here and go out the same way, as a RoomFocus.
 */
package games.subra.client.android;

public class RoomUpdateHandler extends RoomEventHandler
{
    public RoomUpdateHandler(final LobbyRoomsController controller) {
        super(controller);
    }
    
    @Override
    public void onRoomEvent(final BusEvent event, final RoomInfo room) {
        this.send(new RoomFocus(room));
    }
}
