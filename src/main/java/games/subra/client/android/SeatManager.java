/*
 * Keeps a seat list and ready-flag helpers for a connection, and builds a PlayerSlot for a seat by
 * finding the channel whose player id is one above the index.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages seat and players
 */

public class SeatManager {

    private Connection connection;
    private List<Integer> seats;

    SeatManager(Connection connection) {
        this.connection = connection;
        this.seats = new ArrayList<>();
    }

    public List<Integer> getSeats() {
        return seats;
    }

    private boolean isReady(Channel user) {
        return user != null && user.hasParam("ready");
    }

    public void setReady(Channel user, boolean ready) {
        if (user != null) {
            // Passing false writes a null ready variable only when one exists; passing true always
            // writes true.
            if (!ready && isReady(user)) {
                user.addParam(new UserVariableImpl("ready", null));
            } else if (ready) {
                user.addParam(new UserVariableImpl("ready", true));
            }
        }
    }

    boolean isSelfReady() {
        return connection.getMySelf() != null && connection.getMySelf().hasParam("ready");
    }

    /**
     * Reads the first entry of getJoinedRooms rather than the last joined room.
     */
    public PlayerSlot seatInfo(int id) {
        // Remains null when no active channel has player id id + 1; the slot is then built from
        // null and reported not ready.
        Channel channel = null;
        for (Channel temp : ((Member) connection.getJoinedRooms().get(0)).getActiveChannels()) {
            if (temp.getPlayerId() == id + 1) {
                channel = temp;
                break;
            }
        }
        return new PlayerSlot(id, PlayerMapper.toPlayerInfo(channel), isReady(channel));
    }
}
