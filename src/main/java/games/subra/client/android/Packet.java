package games.subra.client.android;

/**
 * A unit of data sent or received; Pair holds one with its context.
 */
public interface Packet {
}
