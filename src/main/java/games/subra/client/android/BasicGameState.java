/*
 * Holds the state of a four-seat card round: trump, the seat holding the turn, per-team tricks and
 * points counters, four hands and the current trick pile, plus the doubled and finished flags.
 * Setters return the state so calls chain, and the increment methods, clearHand and replaceHand
 * all route through setTricks, setPoints or setHand. playCard takes the card from the hand at the
 * trick's next slot before pushing it onto the trick. write and read must keep the same field
 * order (trump, turn, points, tricks, four hands, trick, doubled), and the finished flag is not
 * part of it.
 */
package games.subra.client.android;

public class BasicGameState implements GameState {

	/**
	 * 5 is the value hasTrump treats as no trump, so a fresh state starts without one.
	 */
	private byte trump = 5;

	/**
	 * -1 means no seat holds the turn, and setTurn relies on it to place the trick head only once.
	 */
	private int turn = -1;

	private byte[] tricks = new byte[2];

	private byte[] points = new byte[2];

	private Hand[] hands = new Hand[4];
	{
		for (int seat = 0; seat < 4; seat++) {
			hands[seat] = new Hand();
		}
	}

	private TrickPile trick = new TrickPile();

	private boolean doubled = false;
	
	private boolean finished;

	@Override
	public final byte getTrump() {
		return trump;
	}

	@Override
	public final boolean hasTrump() {
		return trump != 5;
	}

	@Override
	public final int getTurn() {
		return turn;
	}

	@Override
	public boolean hasTurn() {
		return turn != -1;
	}

	@Override
	public final byte getTricks(int seat) {
		return tricks[seat];
	}

	@Override
	public final byte getPoints(int seat) {
		return points[seat];
	}

	@Override
	public final Hand getHand(int seat) {
		return new Hand(hands[seat]);
	}

	@Override
	public final Hand getCurrentHand() {
		// The current hand is picked by the trick's next slot, which need not match the turn
		// field.
		return getHand(trick.nextSlot());
	}

	@Override
	public Hand[] getHands() {
		return hands;
	}

	@Override
	public final TrickPile getTrick() {
		return trick;
	}

	@Override
	public boolean isDoubled() {
		return doubled;
	}

	@Override
	public GameState setTrump(byte trump) {
		this.trump = trump;
		return this;
	}

	@Override
	public final GameState advanceTurn() {
		return setTurn((getTurn() + 1) % 4);
	}

	@Override
	public GameState setTurn(int turn) {
		// Only the first turn set while none was held also positions the trick head, and later
		// turn changes leave the head where it is.
		if (!hasTurn()) {
			trick.setHead(turn);
		}
		this.turn = turn;
		return this;
	}

	@Override
	public final GameState incrementTricks(int seat) {
		return setTricks(seat, (byte) (getTricks(seat) + 1));
	}

	@Override
	public final GameState incrementPoints(int seat) {
		return setPoints(seat, (byte) (getPoints(seat) + 1));
	}

	@Override
	public GameState setTricks(int seat, byte tricks) {
		this.tricks[seat] = tricks;
		return this;
	}

	@Override
	public GameState setPoints(int seat, byte points) {
		this.points[seat] = points;
		return this;
	}

	@Override
	public GameState setHand(int seat, Hand hand) {
		hands[seat] = new Hand(hand);
		return this;
	}

	@Override
	public GameState playCard(Card card) {
		Hand hand = hands[trick.nextSlot()];
		if (hand.contains(card)) {
			hand.remove(card);
		} else {
			// When the played card is not in the hand, one card is dropped from the front so the
			// hand still shrinks by exactly one.
			hand.remove(0);
		}
		trick.push(card);
		return this;
	}

	@Override
	public GameState clearTrick() {
		trick.reset();
		return this;
	}

	@Override
	public GameState clearHand(int seat) {
		return setHand(seat, new Hand());
	}

	@Override
	public GameState replaceHand(int seat, Hand hand) {
		return setHand(seat, hand);
	}

	@Override
	public GameState setDoubled(boolean doubled) {
		this.doubled = doubled;
		return this;
	}

	@Override
	public void setFinished(boolean finished) {
		this.finished = finished;
	}
	
	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void write(Writer writer, int seat) {
		writer.writeByte(trump);
		writer.writeByte((byte) turn);
		writer.writeBytes(points);
		writer.writeBytes(tricks);
		for (int i = 0; i < 4; i++) {
			// A non-negative seat gets full bytes for its own hand only and compact bytes for the
			// other three, while a negative seat gets all four hands in full.
			if (i != seat && seat >= 0) {
				writer.writeBytes(hands[i].toCompactBytes());
			} else {
				writer.writeBytes(hands[i].toBytes());
			}
		}
		trick.write(writer);
		writer.writeByte((byte) (doubled ? 1 : 0));
	}

	@Override
	public final void read(Reader reader) {
		trump = reader.readByte();
		turn = reader.readByte();
		// Any turn byte above 3 becomes -1, and -1 itself is written as byte -1 and reads back
		// unchanged.
		if (turn > 3) {
			turn = -1;
		}
		points = reader.readBytes();
		tricks = reader.readBytes();
		for (int i = 0; i < 4; i++) {
			hands[i] = Hand.fromBytes(reader.readBytes());
		}
		trick.read(reader);
		doubled = reader.readByte() > 0;
	}

}
