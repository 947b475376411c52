/*
 * Re-sends the mapped info of the event's user as a PlayerUpdatedEvent, whatever fields changed.
 */
package games.subra.client.android;

public class UserRefreshHandler extends BaseHandler<RoomManager> {
    public UserRefreshHandler(RoomManager roomManager) {
        super(roomManager);
    }

    @Override
    public void onEvent(BusEvent event) {
        Channel user = (Channel) event.getArguments().get("user");
        send(new PlayerUpdatedEvent(PlayerMapper.toPlayerInfo(user)));
    }
}
