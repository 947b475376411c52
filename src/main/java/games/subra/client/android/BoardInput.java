package games.subra.client.android;

import java.util.List;

/**
 * Table game input. In BoardController, the can-methods only read state, while playCard and
 * playCards only send packets and do not check them.
 */
public interface BoardInput extends Controller<TableState> {


	/**
	 * Checks whether a card can be played.
	 * @param card the card to play
	 * @return <tt>true</tt> if the card can be played
	 */
	boolean canPlayCard(Card card);

	/**
	 * Checks whether a group of cards can be played against the table.
	 * @param cards the cards to play
	 * @return <tt>true</tt> if the cards can be played
	 */
	boolean canPlayCards(List<Card> cards);

	/**
	 * Plays a single card.
	 * @param card the card to play
	 */
	void playCard(Card card);

	/**
	 * Plays a group of cards as one hand.
	 * @param cards the cards to play
	 */
	void playCards(List<Card> cards);

	/**
	 * Checks whether it is our turn and the round is not done.
	 * @return <tt>true</tt> if we can take our turn
	 */
	boolean canTakeTurn();

	/**
	 * Checks whether it is our turn and the round can be finished.
	 * @return <tt>true</tt> if we can end
	 */
	boolean canEnd();

	/**
	 * Checks whether the player can discard a hand.
	 * @return <tt>true</tt> if all the cards are accounted for
	 */
	boolean canDiscard();
}
