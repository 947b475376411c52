package games.subra.client.android;

public class EventingPhaseBuilder extends PhaseStateImpl {
	private Conversation game;
	private TaskDispatcher eventBus;

	public EventingPhaseBuilder(Conversation game, TaskDispatcher eventBus) {
		this.game = game;
		this.eventBus = eventBus;
	}

	@Override
	public void setSeat(byte seat) {
		super.setSeat(seat);

		eventBus.post(new ByteHolder(seat));
	}

	@Override
	public void setLastCard(byte card) {
		super.setLastCard(card);

		eventBus.post(new IntHolder(card));
		// Posted only while the state is not finished and the local seat equals getHakem.
		if (!isFinished() && game.getSelf().getSeat() == getDeck().getHakem()) {
			eventBus.post(new BooleanHolder(true));
		}
	}

	@Override
	public void setScore(int index, short points) {
		super.setScore(index, points);

		eventBus.post(new PointsEvent(index, points));
	}

	@Override
	public void setHand(int index, Hand hand) {
		super.setHand(index, hand);

		eventBus.post(new IntHandPair(index, hand));
	}

	@Override
	public void playCard(Card card) {
		// Posted before super, so nextSlot is the seat of this card.
		eventBus.post(new IntObjectPair(getTrick().nextSlot(), card));

		super.playCard(card);
	}

	@Override
	public void clearTrick() {
		super.clearTrick();

		eventBus.post(new TrickHolder(getTrick()));
	}

	@Override
	public void placeBid(byte c) {
		// Read before the bid is placed, so the event names the seat that bid.
		int index = getDeck().getHakem();
		super.placeBid(c);
		eventBus.post(new IntBytePair(index, c));

		// whether the local player is playing, holds the deck's seat and the
		// deck's choice is still open
		boolean confirm = game.getSelf().isPlaying() && getDeck().getHakem() ==
				game.getSelf().getSeat() && !getDeck().isTrumpChosen();
		// Posted after every bid, whether true or false.
		eventBus.post(new BooleanHolder(confirm));
	}

	@Override
	public void resetBids() {
		super.resetBids();

		// Always four seats. Each seat's bid is posted after the reset.
		for (int i = 0; i < 4; ++i) {
			eventBus.post(new IntBytePair(i, getDeck().getBid(i)));
		}
	}

	@Override
	public void setMode(byte value) {
		super.setMode(value);
		eventBus.post(new BaseMarker());
	}
}
