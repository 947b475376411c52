/*
 * Holds a Packet and any second object; with no setters, both references stay as passed to the
 * constructor.
 */
package games.subra.client.android;

public class Pair {
    private Packet first;
    private Object second;

    public Pair(Packet first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Packet getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }
}
