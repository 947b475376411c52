/*
 * Carries a group of cards as an action, encoded through Hand's byte form; the no-argument
 * constructor exists so read can fill it.
 */
package games.subra.client.android;

public class GroupMove implements Action {
    public static final int TYPE = 1;
    private Hand cards;

    public GroupMove(Hand cards) {
        this.cards = cards;
    }

    public GroupMove() {
    }

    public Hand getCards() {
        return cards;
    }

    @Override
    public int getTypeId() {
        return TYPE;
    }

    @Override
    public void write(Writer writer) {
        writer.writeBytes(cards.toBytes());
    }

    @Override
    public void read(Reader reader) {
        cards = Hand.fromBytes(reader.readBytes());
    }
}
