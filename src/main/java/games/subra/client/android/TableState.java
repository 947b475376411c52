/*
 * Declares reads and writes on one pasur table: seat arguments select per-seat data, and
 * switchSeat or setCurrentSeat changes the seat that getCurrentSeat reports. Because it extends
 * Snapshot, any TableState can be used wherever a Snapshot is expected.
 */
package games.subra.client.android;

import java.util.List;

/**
 * State of a two-seat pasur table: hands, scores, sur counts, captured piles, the table cards and
 * the card being played with its capture options.
 */
public interface TableState extends Snapshot {
    Hand getHand(int seat);

    int getScore(int seat);

    List<Card> getCaptured(int seat);

    int getPasurs(int seat);

    int getCurrentSeat();

    List<Card> getTable();

    int getLastCaptureSeat();

    boolean isRoundOver();

    TrickTracker getRoundState();

    void setTable(List<Card> table);

    void addCaptured(int seat, List<Card> toCapture);

    void setHand(int seat, Hand hand);

    void setScore(int seat, int score);

    void setPasurs(int seat, int count, boolean last);

    void switchSeat();

    void setCurrentSeat(int seat);

    void playCard(Card card);

    void setRoundOver(boolean roundOver);

    void addPendingCaptures(List<Card> cards);
}
