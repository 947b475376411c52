/*
 * Event posted by EventingBoardBuilder after setHand, with the seat index and the hand it now
 * holds.
 */
package games.subra.client.android;

public class HandSetEvent {

	private int index;
	private Hand choice;

	public HandSetEvent(int index, Hand choice) {
		this.index = index;
		this.choice = choice;
	}

	public int getIndex() {
		return index;
	}

	public Hand getChoice() {
		return choice;
	}
}
