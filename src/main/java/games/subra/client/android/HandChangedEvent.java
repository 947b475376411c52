/*
 * Event carrying the trick pile that EventingChoiceBuilder reads after clearTrick.
 */
package games.subra.client.android;

public class HandChangedEvent {
	private final TrickPile hand;

	public HandChangedEvent(TrickPile hand) {
		this.hand = hand;
	}

	public TrickPile getHand() {
		return hand;
	}
}
