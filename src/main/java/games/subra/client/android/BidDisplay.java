/*
 * Contract for a view that shows one seat's bid, passed as a byte.
 */
package games.subra.client.android;

public interface BidDisplay {
    void setBid(byte bid);
}
