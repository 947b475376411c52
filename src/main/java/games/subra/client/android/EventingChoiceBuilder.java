/*
 * Extends BasicGameState so that each overridden setter posts an event and returns this for
 * chaining. Most events follow the state change. playCard and setDoubled post first, so listeners
 * see the state from before that change.
 */
package games.subra.client.android;

class EventingChoiceBuilder extends BasicGameState {
	private TaskDispatcher eventBus;

	EventingChoiceBuilder(TaskDispatcher eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public GameState setTrump(byte trump) {
		super.setTrump(trump);
		eventBus.post(new ByteValueEvent(trump));
		return this;
	}

	@Override
	public GameState setTurn(int seat) {
		super.setTurn(seat);
		eventBus.post(new ValueEvent(seat));
		return this;
	}

	@Override
	public GameState setPoints(int index, byte score) {
		super.setPoints(index, score);
		eventBus.post(new SetPointChangedEvent(index, score));
		return this;
	}

	@Override
	public GameState setTricks(int index, byte score) {
		super.setTricks(index, score);
		eventBus.post(new TotalPointChangedEvent(index, score));
		return this;
	}

	@Override
	public GameState playCard(Card card) {
		// nextSlot is read before super.playCard, so the event names the slot that plays this
		// card.
		eventBus.post(new CardAppliedEvent(getTrick().nextSlot(), card));
		return super.playCard(card);
	}

	@Override
	public GameState clearTrick() {
		super.clearTrick();
		// getTrick is read after clearing, so listeners get the pile as it stands after the clear.
		eventBus.post(new HandChangedEvent(getTrick()));
		return this;
	}

	@Override
	public GameState setHand(int index, Hand choice) {
		super.setHand(index, choice);
		eventBus.post(new ChoiceAppliedEvent(index, choice));
		return this;
	}

	@Override
	public GameState setDoubled(boolean doubled) {
		if (doubled) {
			eventBus.post(new ConfirmEvent());
		} else {
			eventBus.post(new ClearChoiceEvent());
		}
		// Returns whatever the superclass returns, while the other setters return this.
		return super.setDoubled(doubled);
	}
}
