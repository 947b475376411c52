/*
 * Step that plays a card; when trump is not yet set, it first fixes the trump suit from the
 * carried suit or from the card itself before the card goes to the state.
 */
package games.subra.client.android;

public class TrumpPlay implements Step<ShelemState> {
    public static final int TYPE_ID = 0x05;

    private byte suit = (byte) 0x5;
    private Card card;

    public TrumpPlay() {
    }

    public TrumpPlay(Card newCard) {
        card = newCard;
    }

    public TrumpPlay(Card newCard, byte newSuit) {
        card = newCard;
        suit = newSuit;
    }

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public void apply(ShelemState context) {
        if (!context.isTrumpSet()) {
            // Suit 5 means none was given; for example, a card of rank 13 or higher makes the
            // trump 0, while a rank 9 card makes its own suit the trump.
            if (suit == 5) {
                if (card.getRank() >= 13) suit = 0;
                else suit = (byte) card.getSuit();
            }
            context.setTrump(suit);
            playTrump(context);
            card.setSuit(suit);
        }
        context.playCard(card);
    }

    // in long games, cards of suit 6 in every hand take the chosen suit
    private void playTrump(ShelemState context) {
        if (context.isLongGame()) {
            for (int seat = 0; seat < 4; seat++) {
                Hand hand = context.getHand(seat);
                boolean changed = false;
                for (Card c : hand) {
                    if (c.getSuit() == 6) {
                        c.setSuit(suit);
                        changed = true;
                    }
                }
                if (changed) {
                    context.setHand(seat, hand);
                }
            }
        }
    }

    @Override
    public void write(Writer writer, int viewer, ShelemState context) {
        writer.writeByte(card.getCode());
        // Because apply replaces a suit of 5 with the chosen one, writing after apply sends the
        // second byte even when no suit was given.
        if (suit != 5)
            writer.writeByte(suit);
    }

    @Override
    public void read(Reader reader) {
        card = new Card(reader.readByte());
        if (reader.hasMore()) {
            suit = reader.readByte();
        }
    }
}
