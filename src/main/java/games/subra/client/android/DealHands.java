package games.subra.client.android;

public class DealHands implements Step<ShelemState> {
    public static final int TYPE_ID = 0x00;

    /**
     * Entries are null after the no-arg constructor until read fills them.
     */
    private Hand[] hands = new Hand[4];

    public DealHands(Hand[] deal) {
        for (int i = 0; i < 4; i++) {
            this.hands[i] = new Hand(deal[i]);
        }
    }

    public DealHands() {
    }

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public void apply(ShelemState context) {
        // A nonzero getBidResult value is settled first. The team whose parity matches getDeclarer
        // adds that value, and the other team adds its own points. Example: seat 3 with value 120
        // gives team 1 +120. Both counters then clear and clearBidResult zeroes the value.
        if (context.getBidResult() != 0) {
            for (int t = 0; t < 2; t++) {
                if (t % 2 == context.getDeclarer() % 2) {
                    context.setStake(t, (short) (context.getStake(t) + context.getBidResult()));
                } else {
                    context.setStake(t, (short) (context.getStake(t) + context.getPoints(t)));
                }
                context.setPoints(t, (byte) 0);
            }

            context.clearBidResult();
        }
        // Clears both markers before the new hands are set.
        context.finishRound();

        for (int t = 0; t < 4; t++) {
            context.setHand(t, this.hands[t]);
        }
    }

    @Override
    public void write(Writer writer, int viewer, ShelemState context) {
        for (int l = 0; l < 4; l++) {
            if (viewer == l || viewer < 0) {
                writer.writeBytes(hands[l].toBytes());
            } else {
                writer.writeBytes(hands[l].toCompactBytes());
            }
        }
    }

    @Override
    public void read(Reader reader) {
        for (int t = 0; t < 4; t++) {
            hands[t] = Hand.fromBytes(reader.readBytes());
        }
    }
}
