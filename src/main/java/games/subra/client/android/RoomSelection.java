/*
 * Holds one RoomInfo, fixed at construction and returned by getRoom.
 */
package games.subra.client.android;

public class RoomSelection {
    private RoomInfo room;

    public RoomSelection(RoomInfo room) { this.room = room; }

    public RoomInfo getRoom() { return room; }
}
