/*
 * Sends a RoomRenamedEvent when an event's room has the same display name as the last joined room;
 * nothing happens when no room has been joined.
 */
package games.subra.client.android;

public class SameRoomHandler extends BaseHandler<RoomManager> {
    public SameRoomHandler(RoomManager roomManager) {
        super(roomManager);
    }

    @Override
    public void onEvent(BusEvent event) {
        Member room = (Member) event.getArguments().get(ParamKeys.ROOM);
        Member lastRoom = module.getConnection().getLastJoinedRoom();
        if (lastRoom != null && lastRoom.getDisplayName().equals(room.getDisplayName())) {
            send(new RoomRenamedEvent());
        }
    }
}
