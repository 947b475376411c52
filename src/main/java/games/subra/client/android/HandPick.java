/*
 * Action carrying one hand, always sent in full form with toBytes and rebuilt with Hand.fromBytes;
 * getHand stays null after the no-argument constructor until read runs.
 */
package games.subra.client.android;

public class HandPick implements Action {
    public static final int TYPE_ID = 0x02;

    private Hand hand;

    public HandPick(Hand hand) {
        this.hand = hand;
    }

    public HandPick() {
    }

    public Hand getHand() {
        return hand;
    }

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public void write(Writer writer) {
        writer.writeBytes(hand.toBytes());
    }

    @Override
    public void read(Reader reader) {
        hand = Hand.fromBytes(reader.readBytes());
    }
}
