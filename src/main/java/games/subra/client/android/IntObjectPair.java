/*
 * Holds a final int id with a final Card payload, both fixed when constructed.
 */
package games.subra.client.android;

public class IntObjectPair {
    private final int id;
    private final Card payload;

    public IntObjectPair(int id, Card payload) {
        this.id = id;
        this.payload = payload;
    }

    public int getId() {
        return id;
    }

    public Card getPayload() {
        return payload;
    }
}
