/*
 * Immutable pair of an int id and a Hand; both fields are final.
 */
package games.subra.client.android;

public class IntHandPair {
    private final int id;
    private final Hand hand;

    public IntHandPair(int id, Hand hand) { this.id = id; this.hand = hand; }
    public int getId(){
        return id;
    }
    public Hand getHand() {
        return hand;
    }
}
