/*
 * Action that carries one played card and an optional suit byte, where 5 marks no suit; write
 * emits the card code and then the suit only when one was set.
 */
package games.subra.client.android;

public class CardPlay implements Action {
    public static final int TYPE_ID = 0x01;
    private Card card;
    private byte trump = (byte) 0x5;

    public CardPlay() {
    }

    public CardPlay(Card card) {
        this.card = card;
    }

    public CardPlay(Card card, byte newSuit) {
        this.card = card;
        trump = newSuit;
    }

    public Card getCard() {
        return card;
    }

    public byte getSuit() {
        return trump;
    }

    public boolean hasSuit() {
        return trump != 5;
    }

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public void write(Writer writer) {
        writer.writeByte(card.getCode());
        if (trump != 5) {
            writer.writeByte(trump);
        }
    }

    @Override
    public void read(Reader reader) {
        card = new Card(reader.readByte());
        // A second byte is present only when the writer had a suit other than 5, so its absence
        // leaves the default of 5.
        if (reader.hasMore()) {
            trump = reader.readByte();
        }
    }
}
