/*
 * Wraps one final TrickPile reference, fixed at construction and read through getTrickPile.
 */
package games.subra.client.android;

public class TrickPileHolder {
    private final TrickPile trickPile;
    public TrickPileHolder(TrickPile trickPile) { this.trickPile = trickPile; }
    public TrickPile getTrickPile() { return trickPile; }
}
