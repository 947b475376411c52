/*
 * Sends a PlayerJoinedEvent carrying the mapped info of the user in each join event, without
 * checking whether that user is the local one.
 */
package games.subra.client.android;

public class UserJoinHandler extends BaseHandler<RoomManager> {

    public UserJoinHandler(RoomManager roomManager) {
        super(roomManager);
    }

    @Override
    public void onEvent(BusEvent event) {
        Channel user = (Channel) event.getArguments().get("user");
        send(new PlayerJoinedEvent(PlayerMapper.toPlayerInfo(user)));
    }
}
