/*
 * Wraps one RoomEntry chosen at construction; no setter changes it.
 */
package games.subra.client.android;

public class FrontRoomHolder {
    private RoomEntry room;

    public FrontRoomHolder(RoomEntry room) {this.room = room;}

    public RoomEntry getRoom() {
        return room;
    }
}
