package games.subra.client.android;

/**
 * Plays a card from the current seat's hand onto the table. Before the card lands, it records the
 * capture options the card has against the table. When there are none the turn passes; otherwise
 * the seat stays so that TableMove and CaptureMove can resolve the capture.
 */
public class PlayMove implements Step<TableState> {
    public static final int TYPE = 1;
    private Card card;

    public PlayMove(Card card) {
        this.card = card;
    }

    public PlayMove() {
    }

    @Override
    public int getTypeId() {
        return TYPE;
    }

    @Override
    public void apply(TableState tableState) {
        // Options are computed before playCard puts the card on the table, so the card cannot
        // match against itself.
        tableState.getRoundState().startPlay(card, tableState.getTable());

        tableState.playCard(card);

        if (!tableState.getRoundState().hasCaptureOptions()) {
            tableState.switchSeat();
        }
    }

    @Override
    public void write(Writer writer, int viewer, TableState tableState) {
        writer.writeByte(card.getCode());
    }

    @Override
    public void read(Reader reader) {
        card = new Card(reader.readByte());
    }
}
