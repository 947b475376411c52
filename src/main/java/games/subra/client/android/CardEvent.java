/*
 * Event pairing a seat with a card; EventingBoardBuilder reads the seat after the state has
 * applied the card.
 */
package games.subra.client.android;

public class CardEvent {


	private int player;
	private Card card;

	public CardEvent(int player, Card card) {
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
