/*
 * Contract for the mutable round state used by the packet steps and rule classes. Most mutators
 * return the same state so calls chain, and the read side covers trump, turn, per-team tricks and
 * points, the hands and the current trick.
 */
package games.subra.client.android;

public interface GameState extends Snapshot {

	GameState clearTrick();

	GameState setTrump(byte trump);

	GameState setTurn(int seat);

	GameState setHand(int seat, Hand hand);

	GameState setTricks(int seat, byte tricks);

	GameState playCard(Card card);

	GameState setDoubled(boolean doubled);

	byte getTrump();

	byte getTricks(int seat);

	GameState setPoints(int seat, byte points);

	GameState replaceHand(int seat, Hand hand);

	void setFinished(boolean value);

	byte getPoints(int seat);

	boolean hasTrump();

	int getTurn();

	Hand getHand(int seat);

	GameState incrementTricks(int seat);

	boolean hasTurn();

	Hand getCurrentHand();

	GameState incrementPoints(int seat);

	GameState clearHand(int seat);

	Hand[] getHands();

	TrickPile getTrick();

	boolean isDoubled();

	GameState advanceTurn();

	boolean isFinished();

}
