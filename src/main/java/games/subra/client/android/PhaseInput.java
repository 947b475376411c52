package games.subra.client.android;

/**
 * Phase game input. In PhaseController, the can-methods only read state and do not guard the
 * senders. selectValue, applyCardValue, submitChoice and playCard only send packets, and the state
 * changes when steps come back through applyPacket.
 */
public interface PhaseInput extends Controller<ShelemState> {


	/**
	 * Selects a suit when it is their turn to pick.
	 * @param suit the suit to choose
	 */
	void selectValue(byte suit);

	/**
	 * Plays a card with an additional value.
	 * @param card the card to apply
	 * @param suit the additional value of the card
	 */
	void applyCardValue(Card card, byte suit);

	/**
	 * Submits an option from a list.
	 * @param selection the selection to make
	 */
	void submitChoice(Hand selection);

	/**
	 * Checks whether a card carries an additional value.
	 * @param card the card to check
	 * @return <tt>true</tt> if no trump is set and the card has rank 13
	 * or 14
	 */
	boolean canApplyCard(Card card);

	/**
	 * Checks whether we can play a card
	 * @param card the card to play
	 * @return <tt>true</tt> if the card is a legal play
	 */
	boolean canPlayCard(Card card);

	/**
	 * Schedules a card to the table.
	 * @param card the card to schedule
	 */
	void playCard(Card card);

	/**
	 * Checks whether the local player can act in the current phase.
	 * @return <tt>true</tt> if the local player can act
	 */
	boolean canAct();

	/**
	 * Checks whether the bid result is not zero.
	 * @return <tt>true</tt> if there is a bid result
	 */
	boolean canSkip();

	/**
	 * Checks whether the local player holds the deck's seat before the
	 * phase is finished.
	 * @return <tt>true</tt> if the local player can end
	 */
	boolean canEnd();

	/**
	 * Checks whether the player can discard a hand.
	 * @return <tt>true</tt> if the local player holds more cards than a full
	 * hand
	 */
	boolean canDiscard();
}
