/*
 * Event carrying the cards EventingBoardBuilder has just added as pending captures.
 */
package games.subra.client.android;

import java.util.List;

public class CardsDiscardedEvent {

	private List<Card> cards;

	public CardsDiscardedEvent(List<Card> cards) {
		this.cards = cards;
	}

	public List<Card> getCards() {
		return cards;
	}
}
