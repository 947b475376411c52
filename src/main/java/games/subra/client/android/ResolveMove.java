/*
 * Opens a deal. If the previous round was flagged over, it first adds that round's pile scores to
 * each seat's total and empties the piles and pasur counts. It then optionally sets a new table
 * and current seat, and installs fresh hands. When serialized, the hands are hidden per viewer.
 */
package games.subra.client.android;

import java.util.List;

public class ResolveMove implements Step<TableState> {
    public static final int TYPE = 0;

    private Hand[] hands;
    private List<Card> captured;
    private byte seat;

    /**
     * Without captured, apply leaves the table and seat unchanged.
     */
    public ResolveMove(Hand[] hands) {
        this.hands = hands;
    }

    public ResolveMove(Hand[] hands, List<Card> captured, byte seat) {
        this.hands = hands;
        this.captured = captured;
        this.seat = seat;
    }

    public ResolveMove() {
        // Two slots so that read can fill both hands.
        hands = new Hand[2];
    }

    @Override
    public int getTypeId() {
        return TYPE;
    }

    @Override
    public void apply(TableState tableState) {
        resolveCaptures(tableState);

        // captured is present only for the three-argument constructor or when read found trailing
        // bytes.
        if (captured != null) {
            tableState.setTable(captured);
            tableState.setCurrentSeat(seat);
        }

        for (int i = 0; i < hands.length; i++) {
            tableState.setHand(i, hands[i]);
        }
    }

    private void resolveCaptures(TableState tableState) {
        if (tableState.isRoundOver()) {
            tableState.setRoundOver(false);
            for (int seat = 0; seat < 2; seat++) {
                // getCaptured returns the stored pile, so the clear that follows empties the
                // seat's real pile after it has been scored.
                tableState.setScore(seat, PasurRules.scoreCards(tableState.getCaptured(seat), tableState.getPasurs(seat)) + tableState.getScore(seat));
                tableState.getCaptured(seat).clear();
                tableState.setPasurs(seat, 0, false);
            }
        }
    }

    @Override
    public void write(Writer writer, int viewer, TableState tableState) {
        for (int i = 0; i < hands.length; i++) {
            // A seat sees its own hand in full and the others in compact form; a negative viewer
            // sees every hand in full.
            if (viewer == i || viewer < 0)
                writer.writeBytes(hands[i].toBytes());
            else
                writer.writeBytes(hands[i].toCompactBytes());
        }

        if (captured != null) {
            Hand capturedHand = new Hand(captured);
            writer.writeBytes(capturedHand.toBytes());
            writer.writeByte(seat);
        }
    }

    @Override
    public void read(Reader reader) {
        for (int i = 0; i < hands.length; i++) {
            hands[i] = Hand.fromBytes(reader.readBytes());
        }

        // The optional table and seat are detected by leftover bytes, so they must be the last
        // fields written.
        if (reader.hasMore()) {
            captured = Hand.fromBytes(reader.readBytes());
            seat = reader.readByte();
        }
    }
}
