package games.subra.client.android;

/**
 * An MVC controller that modifies the state data object.
 */
public interface Controller
		<T extends Snapshot> {

	/**
	 * Gets the current state for the game.
	 * @return model data for the state
	 */
	T getState();

	/**
	 * Gets the users sitting in the room.
	 * @return all slots
	 */
	Slot[] getSlots();

	/**
	 * Gets the user in the specified slot.
	 * @param slot the identifier for a user
	 * @return the user in the slot
	 */
	Slot getSlot(int slot);

	/**
	 * Asks to toggle the done flag of the local player's slot.
	 */
	void toggleCurrentSlot();
}
