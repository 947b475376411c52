/*
 * Array- and flag-backed TrickState that the Trade packets change and that serializes itself per
 * viewer. Hands are copied on the way in through setHand and on the way out through getHand, while
 * getHands and getTrick return the live objects. write and read must keep the same field order:
 * points, trick, four hands, the direction byte and then three flag bytes.
 */
package games.subra.client.android;

import java.util.HashMap;
import java.util.Map;

public class TrickStateImpl implements TrickState {
	/**
	 * Indexed by seat 0 to 3. read replaces the whole array with whatever length was written.
	 */
	private byte[] points = new byte[4];
	private Hand[] hands = new Hand[]{new Hand(), new Hand(), new Hand(), new Hand()};
	private TrickPile trick = new TrickPile();
	private SwapDirection direction = SwapDirection.None;
	/**
	 * True once the cards are exchanged (or nothing is passed): the trick phase.
	 */
	private boolean completeExchange;
	private boolean heartsBroken;
	private boolean handsRevealed;
	/**
	 * Cards set aside during the exchange, keyed by seat. The map is not written, so read empties
	 * it.
	 */
	private Map<Integer, Hand> exchangedCards = new HashMap<>();

	@Override
	public TrickState setHand(int seat, Hand hand) {
		// Stores a copy, so later changes to the caller's Hand do not reach the state.
		hands[seat] = new Hand(hand);
		return this;
	}

	@Override
	public TrickState setPoint(int seat, byte points) {
		this.points[seat] = points;
		return this;
	}

	@Override
	public TrickState playCard(Card card) {
		// As in the other card games, a card that is not held costs the first card.
		Hand hand = hands[trick.nextSlot()];
		if (hand.contains(card)) {
			hand.remove(card);
		} else {
			hand.remove(0);
		}
		trick.push(card);
		// Any heart, whether led or discarded, breaks hearts for the rest of the round; only
		// startRound and read reset the flag.
		if (card.getSuit() == 0) {
			heartsBroken = true;
		}
		return this;
	}

	@Override
	public TrickState clearTrick() {
		trick.reset();
		return this;
	}

	@Override
	public TrickState setHandsRevealed(boolean revealed) {
		handsRevealed = revealed;
		return this;
	}

	@Override
	public void startRound(SwapDirection direction) {
		this.direction = direction;
		// With no pass direction the round starts straight in the trick phase.
		completeExchange = direction == SwapDirection.None;
		heartsBroken = false;
		exchangedCards.clear();
	}

	@Override
	public void setCompleteExchange(boolean complete) {
		completeExchange = complete;
	}

	@Override
	public void finishExchange() {
		exchangedCards.clear();
	}

	@Override
	public Map<Integer, Hand> getExchangedCards() {
		return exchangedCards;
	}

	@Override
	public SwapDirection getSwapDirection() {
		return direction;
	}

	@Override
	public boolean isTrickPhase() {
		return completeExchange;
	}

	@Override
	public boolean isHeartsBroken() {
		return heartsBroken;
	}

	@Override
	public boolean areHandsRevealed() {
		return handsRevealed;
	}

	@Override
	public byte getPoint(int seat) {
		return points[seat];
	}

	@Override
	public Hand getHand(int seat) {
		// Returns a copy, so TradeRules can inspect the hand without touching the state.
		return new Hand(hands[seat]);
	}

	@Override
	public Hand[] getHands() {
		// Returns the live array, so writing into it changes the state, unlike getHand.
		return hands;
	}

	@Override
	public TrickPile getTrick() {
		return trick;
	}

	/**
	 * A seat sees its own hand, and every hand once they are revealed; a negative seat sees all.
	 * The cards being passed are not written: the hands already lack them.
	 */
	@Override
	public void write(Writer writer, int seat) {
		writer.writeBytes(points);
		trick.write(writer);
		for (int i = 0; i < 4; i++) {
			if (i == seat || seat < 0 || handsRevealed) {
				writer.writeBytes(hands[i].toBytes());
			} else {
				writer.writeBytes(hands[i].toCompactBytes());
			}
		}
		// The flags go out as 0 or 1, and read treats any positive byte as true.
		writer.writeByte((byte) direction.getOffset());
		writer.writeByte((byte) (completeExchange ? 1 : 0));
		writer.writeByte((byte) (heartsBroken ? 1 : 0));
		writer.writeByte((byte) (handsRevealed ? 1 : 0));
	}

	@Override
	public void read(Reader reader) {
		points = reader.readBytes();
		trick.read(reader);
		for (int i = 0; i < 4; i++) {
			hands[i] = Hand.fromBytes(reader.readBytes());
		}
		// The direction comes back by position in values(), which matches write only while
		// getOffset equals the ordinal.
		direction = SwapDirection.values()[reader.readByte()];
		completeExchange = reader.readByte() > 0;
		heartsBroken = reader.readByte() > 0;
		handsRevealed = reader.readByte() > 0;
		exchangedCards.clear();
	}
}
