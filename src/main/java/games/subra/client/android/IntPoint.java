/*
 * Immutable pair of an int and a short, each set once in the constructor and read back through its
 * getter.
 */
package games.subra.client.android;

/**
 * Pairs a team index with its new score; both fields are final.
 */
public class IntPoint {
    private final int id;
    private final short payload;

    public IntPoint(int id, short payload) {
        this.id = id;
        this.payload = payload;
    }

    public int getId() {
        return id;
    }

    public short getPayload() {
        return payload;
    }
}
