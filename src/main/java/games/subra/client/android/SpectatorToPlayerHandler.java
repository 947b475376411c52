/*
 * When a spectator becomes a player, records the one-based player id and sends the slot at index
 * playerId - 1; ids of zero or below are ignored.
 */
package games.subra.client.android;

public class SpectatorToPlayerHandler extends BaseHandler<RoomController> {
    public SpectatorToPlayerHandler(RoomController controller) {
        super(controller);
    }

    @Override
    public void onEvent(BusEvent event) {
        int playerId = (Integer) event.getArguments().get("playerId");
        if (playerId > 0) {
            module.getSeats().add(playerId);
            send(new LeftRoomHolder(module.findSlot(playerId - 1)));
        }
    }
}
