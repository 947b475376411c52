/*
 * Event carrying the trick pile that EventingStateBuilder reads after clearTrick.
 */
package games.subra.client.android;

public class HandEvent {
	private final TrickPile hand;

	public HandEvent(TrickPile hand) {
		this.hand = hand;
	}

	public TrickPile getHand() {
		return hand;
	}
}
