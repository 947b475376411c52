/*
 * Shared base for lobby room events: it reads the "room" member from the event, builds its
 * RoomInfo against the controller's current game type, and hands both to the subclass.
 */
package games.subra.client.android;

abstract class RoomEventHandler extends BaseHandler<LobbyRoomsController>
{
    RoomEventHandler(final LobbyRoomsController controller) {
        super(controller);
    }
    
    @Override
    public void onEvent(final BusEvent event) {
        final Member member = (Member)event.getArguments().get("room");
        this.onRoomEvent(event, RoomViewFactory.create(member, this.module.getCurrentGroup()));
    }
    
    public abstract void onRoomEvent(final BusEvent event, final RoomInfo room);
}
