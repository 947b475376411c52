package games.subra.client.android;

/**
 * Every override calls super first, so events describe the state after the change.
 */
public class EventPublishingStateListener extends RoundState {
	private TaskDispatcher eventBus;

	EventPublishingStateListener(TaskDispatcher eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void setScore(int index, byte score) {
		super.setScore(index, score);
		eventBus.post(new ScoreChangedEvent(index, score));
	}

	@Override
	public void reset() {
		super.reset();
		eventBus.post(new ResetEvent());
	}

	@Override
	public void deal(byte[] cards) {
		super.deal(cards);
		eventBus.post(new BytesChangedEvent(cards, discards));
	}

	@Override
	public void play(byte from, byte to) {
		super.play(from, to);
		// Moves ending on 25 or 27 are flagged as special.
		eventBus.post(new CardPlayedEvent(from, to, to == 25 || to == 27));
	}

	@Override
	public void capture(byte from, byte to) {
		// Runs first, so getPile(from) reads the pile after the capture.
		super.capture(from, to);
		// the track of the other side of the source's owner
		int trackIndex = (getPile(from).getOwner() + 1) % 2;
		Track track = BoardLogic.getTrack(trackIndex);

		eventBus.post(new MultiMoveEvent(from, to, (byte)track.getIndex()));
	}

	@Override
	public void undo() {
		super.undo();
		eventBus.post(new UndoEvent());
	}
}
