/*
 * Event carrying the cards EventingBoardBuilder has just laid out with setTable.
 */
package games.subra.client.android;

import java.util.List;

public class CardsDrawnEvent {

	private List<Card> cards;

	public CardsDrawnEvent(List<Card> cards) {
		this.cards = cards;
	}

	public List<Card> getCards() {
		return cards;
	}
}
