package games.subra.client.android;

/**
 * Trick game input. In TradeController, submitSelection and playCard only send packets, and the
 * state changes when steps come back.
 */
public interface TradeInput extends Controller<TrickState> {

	/**
	 * Submits a player's selected hand.
	 * @param hand the submitted choice
	 */
	void submitSelection(Hand hand);

	/**
	 * Checks whether they can play a card based on the state.
	 * @param card the card to play to the trick
	 * @return <tt>true</tt> if a card can be played
	 */
	boolean canPlay(Card card);

	/**
	 * Plays a card to the trick pile.
	 * @param card the card to place
	 */
	void playCard(Card card);

	/**
	 * Checks whether the local player can submit a selection.
	 * @return <tt>true</tt> if the local player holds a full hand before the
	 * trick phase
	 */
	boolean canSubmitSelection();

	/**
	 * Checks whether the local player is next in the trick with a card of
	 * suit value 5.
	 * @return <tt>true</tt> if the local player can end
	 */
	boolean canEnd();
}
