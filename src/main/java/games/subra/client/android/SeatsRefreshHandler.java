/*
 * On roomJoin, replaces the controller's seat list with the player ids of the room's active
 * channels, so later exits compare against a fresh list.
 */
package games.subra.client.android;

public class SeatsRefreshHandler extends BaseHandler<RoomController> {
    public SeatsRefreshHandler(RoomController controller) {
        super(controller);
    }

    @Override
    public void onEvent(BusEvent event) {
        Member room = (Member) event.getArguments().get(ParamKeys.ROOM);
        module.getSeats().clear();
        for (Channel user : room.getActiveChannels()) {
            module.getSeats().add(user.getPlayerId());
        }
    }
}
