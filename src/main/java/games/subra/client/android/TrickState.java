/*
 * Contract for the Hearts round state that the packets act on. Packets change it through the
 * chaining setters, while TradeRules and the screens read it. Snapshot supplies the write and read
 * that TrickStateImpl overrides to serialize the state.
 */
package games.subra.client.android;

import java.util.Map;

/**
 * Hearts state: four hands, the trick, each player's score and the card exchange of the round.
 * Setters return the state for chaining.
 */
public interface TrickState extends Snapshot {

	TrickState setHand(int seat, Hand hand);

	/**
	 * Sets a player's score.
	 */
	TrickState setPoint(int seat, byte points);

	/**
	 * The trick's next seat plays the card.
	 */
	TrickState playCard(Card card);

	TrickState clearTrick();

	/**
	 * True shows every hand.
	 */
	TrickState setHandsRevealed(boolean revealed);

	/**
	 * Starts a round: no trick phase yet unless nothing is passed, hearts not broken, no cards
	 * exchanged.
	 */
	void startRound(SwapDirection direction);

	void setCompleteExchange(boolean complete);

	void finishExchange();

	/**
	 * In TrickStateImpl this map is never serialized; startRound, finishExchange and read all
	 * empty it.
	 */
	Map<Integer, Hand> getExchangedCards();

	SwapDirection getSwapDirection();

	boolean isTrickPhase();

	boolean isHeartsBroken();

	boolean areHandsRevealed();

	byte getPoint(int seat);

	Hand getHand(int seat);

	Hand[] getHands();

	TrickPile getTrick();
}
