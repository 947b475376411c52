/*
 * Extends the table game state so that each overridden mutator first updates the state and then
 * posts an event with the same arguments. BoardController creates it as its state, steps from
 * BoardActionTable change it, and bus listeners redraw from the events. The events hold the
 * caller's lists and hands by reference.
 */
package games.subra.client.android;

import java.util.List;

public class EventingBoardBuilder extends TableStateImpl {
	private TaskDispatcher eventBus;

	EventingBoardBuilder(TaskDispatcher eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void setTable(List<Card> cards) {
		super.setTable(cards);

		eventBus.post(new CardsDrawnEvent(cards));
	}

	@Override
	public void addCaptured(int index, List<Card> cards) {
		super.addCaptured(index, cards);

		eventBus.post(new CardsEvent(cards));
	}

	@Override
	public void setHand(int seat, Hand hand) {
		super.setHand(seat, hand);

		eventBus.post(new HandSetEvent(seat, hand));
	}

	@Override
	public void setScore(int index, int points) {
		super.setScore(index, points);

		eventBus.post(new TableScoreEvent(index, points));
	}

	@Override
	public void setPasurs(int seat, int pasurs, boolean last) {
		super.setPasurs(seat, pasurs, last);

		eventBus.post(new PasurEvent(seat, pasurs, last));
	}

	@Override
	public void playCard(Card card) {
		super.playCard(card);

		// getCurrentSeat is read after super.playCard, so it reflects the seat as the state stands
		// after the card.
		eventBus.post(new CardEvent(getCurrentSeat(), card));
	}

	@Override
	public void setRoundOver(boolean over) {
		super.setRoundOver(over);

		// The event carries only the new round-over flag.
		eventBus.post(new FlagEvent(over));
	}

	@Override
	public void addPendingCaptures(List<Card> cards) {
		super.addPendingCaptures(cards);

		eventBus.post(new CardsDiscardedEvent(cards));
	}
}
