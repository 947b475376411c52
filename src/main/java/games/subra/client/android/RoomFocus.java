/*
 * Wraps one RoomInfo fixed at construction and exposes it through getRoom.
 */
package games.subra.client.android;

public class RoomFocus {
    private RoomInfo room;

    public RoomFocus(RoomInfo room) { this.room = room; }

    public RoomInfo getRoom() { return room; }
}
