/*
 * Extends ShelemStateImpl so that state changes post small holder events on the bus;
 * PhaseController uses it as its state. It also reads the Conversation to post BooleanHolder
 * values that tell the UI whether the local seat may act in bidding. playCard posts before the
 * change, and setLead reads the deck's current slot before it, so those events name the seat that
 * acted.
 */
package games.subra.client.android;

public class EventingPhaseBuilder extends ShelemStateImpl {
	private Conversation game;
	private TaskDispatcher eventBus;

	public EventingPhaseBuilder(Conversation game, TaskDispatcher eventBus) {
		this.game = game;
		this.eventBus = eventBus;
	}

	@Override
	public void setTrump(byte suit) {
		super.setTrump(suit);

		eventBus.post(new ByteHolder(suit));
	}

	@Override
	public void setDeclarer(byte seat) {
		super.setDeclarer(seat);

		eventBus.post(new IntHolder(seat));
		// Posted only while the state is not finished and the local seat is the current bidder.
		if (!isFinished() && game.getCurrentThread().getPosition() == getDeck().getCurrentSlot()) {
			eventBus.post(new BooleanHolder(true));
		}
	}

	@Override
	public void setStake(int index, short points) {
		super.setStake(index, points);

		eventBus.post(new IntPoint(index, points));
	}

	@Override
	public void setSeatHand(int index, Hand hand) {
		super.setSeatHand(index, hand);

		eventBus.post(new IntHandPair(index, hand));
	}

	@Override
	public void playCard(Card card) {
		// Posted before the card is played, so nextSlot is the seat playing it.
		eventBus.post(new IntObjectPair(getRound().nextSlot(), card));

		super.playCard(card);
	}

	@Override
	public void endTurn() {
		super.endTurn();

		eventBus.post(new TrickPileHolder(getRound()));
	}

	@Override
	public void setLead(byte bid) {
		// Read before super.setLead, so the event names the seat that placed this bid.
		int index = getDeck().getCurrentSlot();
		super.setLead(bid);
		eventBus.post(new IntBytePair(index, bid));

		// whether the local player is playing, holds the deck's seat and the
		// deck's choice is still open
		boolean confirm = game.getCurrentThread().hasPosition() && getDeck().getCurrentSlot() ==
				game.getCurrentThread().getPosition() && !getDeck().hasSingleOpenSlot();
		// Posted after every bid, as true or false.
		eventBus.post(new BooleanHolder(confirm));
	}

	@Override
	public void resetTurn() {
		super.resetTurn();

		// Posts one IntBytePair for each seat 0 to 3, holding that seat's deck value after the
		// reset.
		for (int i = 0; i < 4; ++i) {
			eventBus.post(new IntBytePair(i, getDeck().getSlot(i)));
		}
	}

	@Override
	public void setBidResult(byte value) {
		super.setBidResult(value);
		// BidResultEvent carries no value.
		eventBus.post(new BidResultEvent());
	}
}
