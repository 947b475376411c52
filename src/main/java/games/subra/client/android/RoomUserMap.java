package games.subra.client.android;

import java.util.List;
import java.util.Map;

/**
 * Looks up users grouped under integer keys for a named room.
 */
public interface RoomUserMap {
    /**
     * @param roomName room name
     * @return map of integer keys to lists of PlayerStats objects
     */
    Map<Integer, List<PlayerStats>> fetchUsersByRoom(String roomName);
}
