/*
 * Event carrying cards just added to a captured pile; the seat index passed to addCaptured is not
 * included.
 */
package games.subra.client.android;

import java.util.List;

public class CardsEvent {

	private List<Card> cards;

	public CardsEvent(List<Card> cards) {
		this.cards = cards;
	}

	public List<Card> getCards() {
		return cards;
	}
}
