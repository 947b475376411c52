/*
 * Records which table cards the capturing seat chose, appending them to the round's pending
 * captures so that CaptureMove takes them instead of the first automatic option.
 */
package games.subra.client.android;

import java.util.List;

public class TableMove implements Step<TableState> {
    public static final int TYPE = 3;
    private List<Card> cards;

    public TableMove(List<Card> cards) {
        this.cards = cards;
    }

    public TableMove() {
    }

    public List<Card> getCards() {
        return cards;
    }

    @Override
    public int getTypeId() {
        return TYPE;
    }

    @Override
    public void apply(TableState tableState) {
        // Appends rather than replaces, so repeated moves in one capture accumulate.
        tableState.addPendingCaptures(cards);
    }

    @Override
    public void write(Writer writer, int viewer, TableState tableState) {
        Hand hand = new Hand(cards);
        writer.writeBytes(hand.toBytes());
    }

    @Override
    public void read(Reader reader) {
        cards = Hand.fromBytes(reader.readBytes());
    }
}
