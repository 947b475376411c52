/*
 * Pairs a room name with a map from integer keys to PlayerStats lists; both are stored as passed,
 * without copying.
 */
package games.subra.client.android;

import java.util.List;
import java.util.Map;

public class RoomUserMapHolder {
    private String roomName;
    private Map<Integer, List<PlayerStats>> users;

    public RoomUserMapHolder(String roomName, Map<Integer, List<PlayerStats>> users) {
        this.roomName = roomName;
        this.users = users;
    }

    public String getRoomName() {
        return roomName;
    }

    public Map<Integer, List<PlayerStats>> getUsers() {
        return users;
    }
}
