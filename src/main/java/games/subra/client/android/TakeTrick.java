/*
 * Step that removes a pile of cards from the declarer's hand, records the pile's points for the
 * declarer's team and makes the declarer head of the round.
 */
package games.subra.client.android;

public class TakeTrick implements Step<ShelemState> {
    public static final int TYPE_ID = 0x03;

    private Hand hand;

    public TakeTrick(Hand pile) {
        hand = new Hand(pile);
    }

    public TakeTrick() {
    }

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public void apply(ShelemState context) {
        Hand current = context.getHand(context.getDeclarer());
        for (Card card : hand) {
            if (current.contains(card)) {
                // still remove exact card if possible
                current.remove(card);
            } else {
                // A card that is not found still costs one card from the front, so the hand
                // shrinks by one card per pile card either way.
                current.remove(0);
            }
        }
        context.setSeatHand(context.getDeclarer(), current);
        // This replaces the team's points rather than adding to them; seat 3 maps to team 1.
        context.setPoints(context.getDeclarer() % 2, (byte) GameUtils.countPoints(hand.toArray(new Card[0])));
        context.getRound().setHead(context.getDeclarer());
    }

    @Override
    public void write(Writer writer, int viewer, ShelemState context) {
        if (viewer == context.getDeclarer() || viewer < 0) {
            writer.writeBytes(hand.toBytes());
        } else {
            writer.writeBytes(hand.toCompactBytes());
        }
    }

    @Override
    public void read(Reader reader) {
        hand = Hand.fromBytes(reader.readBytes());
    }
}
