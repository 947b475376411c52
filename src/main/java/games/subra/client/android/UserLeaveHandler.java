/*
 * For another user's leave event, sends a PlayerLeftEvent; when the leaver is the local user it
 * instead calls setLeftRoom(false) and sends nothing.
 */
package games.subra.client.android;

public class UserLeaveHandler extends BaseHandler<RoomManager> {
    public UserLeaveHandler(RoomManager roomManager) {
        super(roomManager);
    }

    @Override
    public void onEvent(BusEvent event) {
        Channel user = (Channel) event.getArguments().get("user");
        if (user.isItMe()) {
            module.setLeftRoom(false);
        } else {
            send(new PlayerLeftEvent(PlayerMapper.toPlayerInfo(user)));
        }
    }
}
