/*
 * Frees a seat when someone stops playing: it compares the tracked seat list with the players
 * still active, drops the first seat no one holds, clears the leaver's ready flag and sends that
 * slot in a SpectatorRoomHolder.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class PlayerExitHandler extends BaseHandler<RoomController> {
    public PlayerExitHandler(RoomController controller) {
        super(controller);
    }

    @Override
    public void onEvent(BusEvent event) {
        Member room = (Member) event.getArguments().get("room");
        Channel user = (Channel) event.getArguments().get("user");
        // Runs for playerToSpectator events and for other users' exits; the local user's own exit
        // is skipped.
        if (!event.getType().equals("userExitRoom") || !user.isItMe()) {
            int id = findEmptySeat(room);
            if (id >= 0) {
                // Cast to Integer so remove deletes that seat value rather than the element at
                // that position.
                module.getSeats().remove((Integer) (id + 1));
                module.setReady(user, false);
                send(new SpectatorRoomHolder(module.findSlot(id)));
            }
        }
    }

    /**
     * Seats are one-based; returns the zero-based index of the first tracked seat with no active
     * player, or -1. Example: seats [1,2] with only player 1 active gives 1.
     */
    private int findEmptySeat(Member room) {
        List<Integer> occupied = new ArrayList<>();
        for (Channel user : room.getActiveChannels()) {
            occupied.add(user.getPlayerId());
        }
        for (Integer seat : module.getSeats()) {
            if (!occupied.contains(seat))
                return seat - 1;
        }
        return -1;
    }
}
