/*
 * The card-game state that the phase packets read and change: bidding slots, four seat hands, the
 * trick pile, trump, declarer, stakes and per-team points. As a Snapshot it can be written out and
 * read back.
 */
package games.subra.client.android;

/**
 * Slice-indexed methods receive 0 or 1 from GameUtils, and addPoints receives a seat reduced modulo
 * 2.
 */
public interface ShelemState extends Snapshot {
    SeatSlots getDeck();

    boolean isFinished();

    void finishRound();

    Hand getHand(int seat);

    TrickPile getRound();

    byte getPoints(int slice);

    byte getTrump();

    void setLead(byte lead);

    boolean isTrumpSet();

    void endTurn();

    void setPoints(int slice, byte points);

    void setLongGame(boolean longGame);

    void addPoints(int team, int points);

    void resetTurn();

    void setDeclarer(byte seat);

    /**
     * ShelemStateImpl forwards setHand to setSeatHand, so the two store alike.
     */
    void setHand(int slice, Hand hand);

    void setSeatHand(int seat, Hand hand);

    void setBidResult(byte result);

    byte getDeclarer();

    void playCard(Card card);

    boolean isLongGame();

    void setTrump(byte trump);

    /**
     * Indexed by team in ShelemStateImpl, which keeps two stakes.
     */
    short getStake(int index);

    void setStake(int index, short stake);

    byte getBidResult();

    void clearBidResult();
}
