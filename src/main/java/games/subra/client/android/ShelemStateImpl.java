/*
 * Keeps a deal's state in arrays indexed by team (0 or 1) or seat (0 to 3), with trump and
 * declarer as unset markers. Hands go in and out as copies, so callers edit a copy and store it
 * back, while the trick pile and seat slots are returned live. write and read carry the whole
 * state, hiding other seats' hands unless the viewer index is negative.
 */
package games.subra.client.android;

/**
 * Holds one deal's state: two team scores and counters, four hands, the trick pile and the seat
 * slots. write and read use the same field order.
 */
public class ShelemStateImpl implements ShelemState {
    /**
     * Per-team stakes behind getStake and setStake; shorts, so each spans -32768 to 32767.
     */
    private short[] scores = new short[2];
    /**
     * Per-team counters changed by setPoints and addPoints; read replaces this array with whatever
     * was sent.
     */
    private byte[] points = new byte[2];
    private byte bidResult;
    private boolean longGame;

    /**
     * trump and declarer are unset at 5 and -1. getTrump, setTrump and isTrumpSet use trump.
     * getDeclarer, setDeclarer and isFinished use declarer.
     */
    private byte trump = 5, declarer = -1;
    private Hand[] hands = new Hand[]{new Hand(), new Hand(), new Hand(), new Hand()};
    private TrickPile trick = new TrickPile();
    private SeatSlots bidding = new SeatSlots();

    @Override
    public byte getTrump() {
        return trump;
    }

    @Override
    public void setTrump(byte suit) {
        trump = suit;
    }

    @Override
    public boolean isTrumpSet() {
        return trump != 5;
    }

    @Override
    public byte getDeclarer() {
        return declarer;
    }

    @Override
    public void setDeclarer(byte seat) {
        declarer = seat;
    }

    @Override
    public boolean isFinished() {
        // Any set declarer, seat 0 included, counts as finished.
        return declarer != -1;
    }

    @Override
    public void finishRound() {
        // Puts both markers back to unset, so the next TrumpPlay picks a new suit.
        setDeclarer((byte) -1);
        setTrump((byte) 5);
    }

    @Override
    public short getStake(int team) {
        return scores[team];
    }

    @Override
    public void setStake(int team, short value) {
        scores[team] = value;
    }

    @Override
    public byte getPoints(int team) {
        return points[team];
    }

    @Override
    public void setPoints(int team, byte counts) {
        points[team] = counts;
    }

    @Override
    public void addPoints(int team, int counts) {
        // Adds to points, not scores. The byte cast wraps: 120 + 10 gives -126.
        setPoints(team, (byte) (getPoints(team) + counts));
    }

    @Override
    public Hand getHand(int seat) {
        // Callers edit the returned Hand and store it back with setHand or setSeatHand, as
        // HandReplace and TakeTrick do.
        return new Hand(hands[seat]);
    }

    @Override
    public void setSeatHand(int seat, Hand hand) {
        // Stores a copy, so later edits to the caller's Hand don't reach the state.
        hands[seat] = new Hand(hand);
    }

    @Override
    public void setHand(int seat, Hand hand) {
        // Same as setSeatHand; both names reach one array slot.
        setSeatHand(seat, hand);
    }

    @Override
    public void playCard(Card card) {
        // The seat comes from the trick's next slot, not from an argument. If the card isn't held,
        // the first card is dropped instead, so the hand still shrinks by one per trick card.
        int seat = trick.nextSlot();
        // Edits the stored hand directly, not a copy as getHand would give.
        Hand hand = hands[seat];
        if (hand.contains(card)) {
            hand.remove(card);
        } else {
            hand.remove(0);
        }
        trick.push(card);
    }

    @Override
    public TrickPile getRound() {
        return trick;
    }

    @Override
    public void endTurn() {
        trick.reset();
    }

    @Override
    public SeatSlots getDeck() {
        return bidding;
    }

    @Override
    public void resetTurn() {
        bidding.resetSlots();
    }

    @Override
    public void setLead(byte bid) {
        // Passes the byte to the seat slots' recordPlay; the state keeps no lead of its own.
        bidding.recordPlay(bid);
    }

    @Override
    public void setBidResult(byte result) {
        bidResult = result;
    }

    @Override
    public void clearBidResult() {
        bidResult = 0;
    }

    @Override
    public byte getBidResult() {
        return bidResult;
    }

    @Override
    public boolean isLongGame() {
        return longGame;
    }

    @Override
    public void setLongGame(boolean isLongGame) {
        longGame = isLongGame;
        // Each time the mode is set, the slots get the new rule set and then a fresh threshold.
        bidding.setExtendedRules(isLongGame);
        bidding.resetThreshold();
    }

    /**
     * viewer is the viewing seat. Only its hand, or every hand when viewer is negative, goes out in
     * full; the others use toCompactBytes. Field order must match read.
     */
    @Override
    public void write(Writer writer, int viewer) {
        // Markers first: declarer, then trump, one byte each.
        writer.writeByte(declarer);
        writer.writeByte(trump);
        for (int t = 0; t < 2; t++) {
            writer.writeShort(scores[t]);
        }
        // Points go out through writeBytes and come back through readBytes as a whole array.
        writer.writeBytes(points);
        writer.writeByte(bidResult);

        for (int l = 0; l < 4; l++) {
            // With viewer 2, seat 2 goes in full and seats 0, 1 and 3 compact; with viewer -1 all
            // four go in full.
            if (viewer == l || viewer < 0) {
                writer.writeBytes(hands[l].toBytes());
            } else {
                writer.writeBytes(hands[l].toCompactBytes());
            }
        }

        // The trick pile and slots serialize themselves after the hands, in the same order read
        // uses.
        trick.write(writer);
        bidding.writeBoard(writer);
        // Stored as 1 or 0. read treats any positive byte as true.
        writer.writeByte((byte) (longGame ? 1 : 0));
    }

    @Override
    public void read(Reader reader) {
        declarer = reader.readByte();
        trump = reader.readByte();
        for (int t = 0; t < 2; t++) {
            scores[t] = reader.readShort();
        }
        points = reader.readBytes();
        bidResult = reader.readByte();

        for (int l = 0; l < 4; l++) {
            hands[l] = Hand.fromBytes(reader.readBytes());
        }

        trick.read(reader);
        bidding.readBoard(reader);
        longGame = reader.readByte() > 0;
        // Reapplies the extended rules to the slots, keeping the bid readBoard has read.
        bidding.setExtendedRules(longGame);
    }
}
