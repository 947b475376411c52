/*
 * Step that gives a set of cards to the seat at the deck's first open slot: apply makes that seat
 * the declarer, resets the turn and appends the carried cards to that seat's hand.
 */
package games.subra.client.android;

public class HandReplace implements Step<ShelemState> {
    public static final int TYPE_ID = 0x02;

    private Hand hand;

    public HandReplace(Hand newHand) {
        hand = new Hand(newHand);
    }

    public HandReplace() {
    }

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public void apply(ShelemState context) {
        context.setDeclarer(context.getDeck().firstOpenSlot());
        context.resetTurn();
        Hand current = context.getHand(context.getDeclarer());
        current.addAll(hand);
        context.setSeatHand(context.getDeclarer(), current);
    }

    @Override
    public void write(Writer writer, int viewer, ShelemState context) {
        // Full cards go only to the receiving seat or to a negative viewer. Other viewers get the
        // compact form.
        if (viewer == context.getDeclarer() || viewer < 0)
            writer.writeBytes(hand.toBytes());
        else
            writer.writeBytes(hand.toCompactBytes());
    }

    @Override
    public void read(Reader reader) {
        hand = Hand.fromBytes(reader.readBytes());
    }
}
