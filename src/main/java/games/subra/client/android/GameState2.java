package games.subra.client.android;

/**
 * Holds one deal's state: two team scores and counters, four hands, the trick pile and the seat
 * slots. write and read use the same field order.
 */
public class GameState2 implements GameContext2 {
    private short[] scores = new short[2];
    private byte[] tricksWon = new byte[2];
    private byte dealer;
    private boolean started;

    /**
     * trump and leadSuit are unset at 5 and -1. getLead, setSeat and isTurnOver use trump.
     * getSeat, setLastCard and isFinished use leadSuit.
     */
    private byte trump = 5, leadSuit = -1;
    private Hand[] hands = new Hand[]{new Hand(), new Hand(), new Hand(), new Hand()};
    private TrickPile trick = new TrickPile();
    private SeatSlots bidding = new SeatSlots();

    @Override
    public byte getLead() {
        return trump;
    }

    @Override
    public void setSeat(byte seat) {
        trump = seat;
    }

    @Override
    public boolean isTurnOver() {
        return trump != 5;
    }

    @Override
    public byte getSeat() {
        return leadSuit;
    }

    @Override
    public void setLastCard(byte code) {
        leadSuit = code;
    }

    @Override
    public boolean isFinished() {
        return leadSuit != (byte) -1;
    }

    @Override
    public void finishRound() {
        // Puts both markers back to unset, so the next TrumpPlay picks a new suit.
        setLastCard((byte) -1);
        setSeat((byte) 5);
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
        return tricksWon[team];
    }

    @Override
    public void setPoints(int team, byte counts) {
        tricksWon[team] = counts;
    }

    @Override
    public void setScore(int team, int counts) {
        // Adds to tricksWon, not scores. The byte cast wraps: 120 + 10 gives -126.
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
        hands[seat] = new Hand(hand);
    }

    @Override
    public void setHand(int seat, Hand hand) {
        setSeatHand(seat, hand);
    }

    @Override
    public void playCard(Card card) {
        // The seat comes from the trick's next slot, not from an argument. If the card isn't held,
        // the first card is dropped instead, so the hand still shrinks by one per trick card.
        int seat = trick.nextSlot();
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
    public void setLead(byte leader) {
        bidding.recordPlay(leader);
    }

    @Override
    public void setTrump(byte trump) {
        dealer = trump;
    }

    @Override
    public void shuffle() {
        dealer = 0;
    }

    @Override
    public byte getPlayerCount() {
        return dealer;
    }

    @Override
    public boolean isLongGame() {
        return started;
    }

    @Override
    public void setRoundOver(boolean isLongGame) {
        started = isLongGame;
        bidding.setExtendedRules(isLongGame);
        bidding.resetThreshold();
    }

    /**
     * i is the viewing seat. Only that seat's hand, or every hand when i is negative, goes out in
     * full; the others use toCompactBytes. Field order must match read.
     */
    @Override
    public void write(Writer writer, int i) {
        writer.writeByte(leadSuit);
        writer.writeByte(trump);
        for (int t = 0; t < 2; t++) {
            writer.writeShort(scores[t]);
        }
        writer.writeBytes(tricksWon);
        writer.writeByte(dealer);

        for (int l = 0; l < 4; l++) {
            if (i == l || i < 0) {
                writer.writeBytes(hands[l].toBytes());
            } else {
                writer.writeBytes(hands[l].toCompactBytes());
            }
        }

        trick.write(writer);
        bidding.writeBoard(writer);
        // Stored as 1 or 0. read treats any positive byte as true.
        byte rm = (byte) (started ? 1 : 0);
        writer.writeByte(rm);
    }

    @Override
    public void read(Reader reader) {
        leadSuit = reader.readByte();
        trump = reader.readByte();
        for (int t = 0; t < 2; t++) {
            scores[t] = reader.readShort();
        }
        tricksWon = reader.readBytes();
        dealer = reader.readByte();

        for (int l = 0; l < 4; l++) {
            hands[l] = Hand.fromBytes(reader.readBytes());
        }

        trick.read(reader);
        bidding.readBoard(reader);
        started = reader.readByte() > 0;
        // Reapplies the extended rules to the slots, keeping the bid readBoard has read.
        bidding.setExtendedRules(started);
    }
}
