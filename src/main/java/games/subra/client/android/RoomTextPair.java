package games.subra.client.android;

/**
 * stores an immutable association of a string and a RoomEntry object
 */
public class RoomTextPair {
    private final RoomEntry room;
    private final String text;

    /**
     * Neither argument is checked; a null room or text is stored as given.
     */
    public RoomTextPair(RoomEntry room, String text) {
        this.room = room;
        this.text = text;
    }

    public RoomEntry getRoom() {
        return room;
    }

    public String getText() {
        return text;
    }
}
