/*
 * Event naming the trick slot about to play and its card, posted by EventingChoiceBuilder before
 * the card reaches the state.
 */
package games.subra.client.android;

public class CardAppliedEvent {
	private final int player;
	private final Card card;

	public CardAppliedEvent(int player, Card card) {
		this.player = player;
		this.card = card;
	}

	public int getPlayer() {
		return player;
	}

	public Card getCard() {
		return card;
	}
}
