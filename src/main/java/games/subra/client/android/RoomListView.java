package games.subra.client.android;

import java.util.List;

/**
 * View interface exposing a room count and the list of room entries.
 */
public interface RoomListView {
    void showRoomCount(int count);
    int getRoomCount();
    List<RoomEntry> getRoomEntries();
}
