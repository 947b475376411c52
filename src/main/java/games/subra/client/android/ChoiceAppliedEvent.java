/*
 * Event posted by EventingChoiceBuilder after setHand, carrying the hand index and the Hand now
 * stored for it.
 */
package games.subra.client.android;

public class ChoiceAppliedEvent {
	private final int index;
	private final Hand choice;

	public ChoiceAppliedEvent(int index, Hand choice) {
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
