/*
 * Extends TrickStateImpl for TradeController, posting an event for each overridden change and
 * returning this. playCard and setHandsRevealed post before the superclass runs; the others post
 * after it.
 */
package games.subra.client.android;

public class EventingStateBuilder extends TrickStateImpl {
	private TaskDispatcher eventBus;

	public EventingStateBuilder(TaskDispatcher eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public TrickState setHand(int index, Hand hand) {
		super.setHand(index, hand);
		eventBus.post(new ChoiceEvent(index, hand));
		return this;
	}

	@Override
	public TrickState setPoint(int index, byte points) {
		super.setPoint(index, points);
		eventBus.post(new ScoreUpdateEvent(index, points));
		return this;
	}

	@Override
	public TrickState playCard(Card card) {
		// nextSlot is read before the card lands, so the event names the seat that plays it.
		eventBus.post(new CardDrawnEvent(getTrick().nextSlot(), card));
		return super.playCard(card);
	}

	@Override
	public TrickState clearTrick() {
		super.clearTrick();
		eventBus.post(new HandEvent(getTrick()));
		return this;
	}

	@Override
	public TrickState setHandsRevealed(boolean revealed) {
		// Posted before the flag changes; the true case carries the hands array by reference.
		eventBus.post(revealed
				? new ChoicesEvent(getHands())
				: new ClearSelectionEvent());
		return super.setHandsRevealed(revealed);
	}
}
