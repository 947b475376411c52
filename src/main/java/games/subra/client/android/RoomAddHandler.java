/*
 * Wraps each added room, already made into a RoomInfo by the base class, in a RoomRef and sends
 * it.
 */
package games.subra.client.android;

public class RoomAddHandler extends RoomEventHandler
{
    public RoomAddHandler(final LobbyRoomsController controller) {
        super(controller);
    }
    
    @Override
    public void onRoomEvent(final BusEvent event, final RoomInfo room) {
        this.send(new RoomRef(room));
    }
}
