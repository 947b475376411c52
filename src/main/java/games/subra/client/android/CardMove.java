/*
 * Carries a single card as an action, sent as its one-byte code; the no-argument constructor
 * leaves the card null so read can fill it.
 */
package games.subra.client.android;

public class CardMove implements Action {
    public static final int TYPE = 0;
    private Card card;

    public CardMove(Card card) {
        this.card = card;
    }

    public CardMove() {
    }

    public Card getCard() {
        return card;
    }

    @Override
    public int getTypeId() {
        return TYPE;
    }

    @Override
    public void write(Writer writer) {
        writer.writeByte(card.getCode());
    }

    @Override
    public void read(Reader reader) {
        card = new Card(reader.readByte());
    }

}
