/*
 * Holds the whole pasur table for two seats: hands, totals, pasur counts, capture piles, table
 * cards, whose turn it is, who captured last and whether the round is over. Steps mutate it
 * through these methods. It can be written per reader so that hidden hands stay compact, then read
 * back field by field.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class TableStateImpl implements TableState {
    private Hand[] hands;
    private int[] scores;
    private int[] pasurCounts;
    /**
     * Raw arrays of lists: read stores decoded Hand objects here directly.
     */
    private List[] captured;
    private List<Card> tableCards;
    private int currentSeat;
    /**
     * Set on every addCaptured; FinishMove gives the leftover table to this seat.
     */
    private int lastCaptureSeat;
    private boolean roundOver;
    private TrickTracker roundState;

    public TableStateImpl() {
        hands = new Hand[]{new Hand(), new Hand()};
        scores = new int[2];
        pasurCounts = new int[2];
        captured = new List[]{new ArrayList(), new ArrayList()};
        tableCards = new ArrayList<>();
        roundState = new TrickTracker();
    }

    @Override
    public Hand getHand(int seat) {
        return new Hand(hands[seat]);
    }

    @Override
    public int getScore(int seat) {
        return scores[seat];
    }

    @Override
    public List<Card> getCaptured(int seat) {
        // The stored list is returned, so callers that modify it change this state.
        return captured[seat];
    }

    @Override
    public int getPasurs(int seat) {
        return pasurCounts[seat];
    }

    @Override
    public int getCurrentSeat() {
        return currentSeat;
    }

    @Override
    public List<Card> getTable() {
        return tableCards;
    }

    @Override
    public int getLastCaptureSeat() {
        return lastCaptureSeat;
    }

    @Override
    public boolean isRoundOver() {
        return roundOver;
    }

    @Override
    public TrickTracker getRoundState() {
        return roundState;
    }

    @Override
    public void setTable(List<Card> table) {
        tableCards = table;
    }

    @Override
    public void addCaptured(int seat, List<Card> toCapture) {
        // Cards are removed from the table before being added to the pile; callers must not pass
        // the table list itself.
        tableCards.removeAll(toCapture);
        captured[seat].addAll(toCapture);
        lastCaptureSeat = seat;
    }

    @Override
    public void setHand(int seat, Hand hand) {
        hands[seat] = new Hand(hand);
    }

    @Override
    public void setScore(int seat, int score) {
        scores[seat] = score;
    }

    @Override
    public void setPasurs(int seat, int count, boolean skipDraw) {
        pasurCounts[seat] = count;
    }

    @Override
    public void switchSeat() {
        currentSeat = currentSeat == 0 ? 1 : 0;
    }

    @Override
    public void setCurrentSeat(int seat) {
        currentSeat = seat;
    }

    @Override
    public void playCard(Card card) {
        // When the card is not found, the card at index 0 is removed instead, so the hand still
        // shrinks by one before the card is put on the table.
        if (hands[currentSeat].contains(card))
            hands[currentSeat].remove(card);
        else
            hands[currentSeat].remove(0);
        tableCards.add(card);
    }

    @Override
    public void setRoundOver(boolean roundOver) {
        this.roundOver = roundOver;
    }

    @Override
    public void addPendingCaptures(List<Card> cards) {
        roundState.getPendingCaptures().addAll(cards);
    }

    /**
     * Field order here must match read. A negative reader index gets every hand in full.
     * Scores and pasur counts are cast to a byte, so values outside -128..127 do not survive.
     */
    @Override
    public void write(Writer writer, int reader) {
        for (int i = 0; i < 2; i++) {
            // Other seats' hands are written in compact form unless the reader index is negative
            if (i == reader || reader < 0)
                writer.writeBytes(hands[i].toBytes());
            else
                writer.writeBytes(hands[i].toCompactBytes());
            writer.writeByte((byte) scores[i]);
            writer.writeByte((byte) pasurCounts[i]);
            writer.writeBytes(new Hand(captured[i]).toBytes());
        }
        // Table, last capture seat, round flag and current seat follow both seats' blocks, and the
        // tracker comes last.
        writer.writeBytes(new Hand(tableCards).toBytes());
        writer.writeByte((byte) lastCaptureSeat);
        writer.writeByte((byte) (roundOver ? 1 : 0));
        writer.writeByte((byte) currentSeat);

        roundState.writeTracker(writer);

    }

    @Override
    public void read(Reader reader) {
        // Replaces hands, piles and table with freshly decoded lists.
        for (int i = 0; i < 2; i++) {
            hands[i] = Hand.fromBytes(reader.readBytes());
            // Scores and counts come back as signed bytes.
            scores[i] = reader.readByte();
            pasurCounts[i] = reader.readByte();
            captured[i] = Hand.fromBytes(reader.readBytes());
        }
        tableCards = Hand.fromBytes(reader.readBytes());
        lastCaptureSeat = reader.readByte();
        // Any positive byte counts as true.
        roundOver = reader.readByte() > 0;
        currentSeat = reader.readByte();

        roundState.readTracker(reader);
    }
}
