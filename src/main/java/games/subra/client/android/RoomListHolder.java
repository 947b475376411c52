/*
 * Wraps a list of RoomEntry objects, stored as passed without copying.
 */
package games.subra.client.android;

import java.util.List;

public class RoomListHolder {
    private List<RoomEntry> rooms;

    public RoomListHolder(List<RoomEntry> rooms) {
        this.rooms = rooms;
    }

    public List<RoomEntry> getRooms() { return rooms; }
}
