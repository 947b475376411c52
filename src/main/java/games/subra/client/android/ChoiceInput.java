package games.subra.client.android;

/**
 * Trump game input. In ChoiceController, chooseValue and applyCard only send packets, and the
 * state changes when steps come back.
 */
public interface ChoiceInput extends Controller<GameState> {

	/**
	 * Chooses the trump value.
	 * @param trumps the chosen value
	 */
	void chooseValue(byte trumps);

	/**
	 * Checks whether the card is a legal play for the local player.
	 * @param card the card to check
	 * @return <tt>true</tt> if the card can be played
	 */
	boolean canApplyCard(Card card);

	/**
	 * Plays a card to the trick pile.
	 * @param card the card to place
	 */
	void applyCard(Card card);

	/**
	 * Checks whether the local player may choose the trump value.
	 * @return <tt>true</tt> if it is our turn and no trump is set
	 */
	boolean canChooseValue();

	/**
	 * Checks whether the local player is next in the trick.
	 * @return <tt>true</tt> if a trump is set and we are next
	 */
	boolean canEnd();
}
