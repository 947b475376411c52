package games.subra.client.android;

public class JoinRoomHandler extends BaseHandler<RoomManager> {
    public JoinRoomHandler(RoomManager roomManager) {
        super(roomManager);
    }

    @Override
    public void onEvent(BusEvent event) {
        Member room = (Member) event.getArguments().get(ParamKeys.ROOM);
        System.out.println("SFSJoinEvent : room => " + room.toString());
        // Messages from any earlier room are cleared before the joined notice goes out.
        module.getMessageEntries().clear();
        send(new RoomJoinedEvent());
    }
}
