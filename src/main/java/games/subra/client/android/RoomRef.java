/*
 * Wraps one RoomInfo given at construction, readable through getRoom only.
 */
package games.subra.client.android;

public class RoomRef {
    private RoomInfo room;

    public RoomRef(RoomInfo room) {this.room = room;}

    public RoomInfo getRoom() {
        return room;
    }
}
