/*
 * Sends each removed room as a RoomSelection built from the RoomInfo the base class made.
 */
package games.subra.client.android;

public class RoomRemoveHandler extends RoomEventHandler
{
    public RoomRemoveHandler(final LobbyRoomsController controller) {
        super(controller);
    }
    
    @Override
    public void onRoomEvent(final BusEvent event, final RoomInfo room) {
        this.send(new RoomSelection(room));
    }
}
