/*
 * Extends the Board game's RoundState so that each overridden change first updates the state and
 * then posts an event describing it. PlayerController uses it as its state, so packets applied by
 * the base controller reach the UI through these events.
 */
package games.subra.client.android;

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
	public void setupBoard() {
		super.setupBoard();
		eventBus.post(new ResetEvent());
	}

	@Override
	public void setTable(byte[] cards) {
		super.setTable(cards);
		// discards is read after super.setTable, so the event sees the list as the state now holds
		// it.
		eventBus.post(new BytesChangedEvent(cards, discards));
	}

	@Override
	public void move(byte from, byte to) {
		super.move(from, to);
		// Moves into cell 25 or 27 are flagged as special on the event.
		eventBus.post(new CardPlayedEvent(from, to, to == 25 || to == 27));
	}

	@Override
	public void undoMove(byte from, byte to) {
		// Runs first, so getCell(from) reads the pile after the capture.
		super.undoMove(from, to);
		// the track of the other side of the source's owner
		int trackIndex = (getCell(from).getOwner() + 1) % 2;
		// Example: an owner of 0 gives track 1 and an owner of 1 gives track 0, and the event
		// carries that track's start square.
		Track track = BoardLogic.getTrack(trackIndex);

		eventBus.post(new MultiMoveEvent(from, to, (byte)track.startSquare()));
	}

	@Override
	public void endTurn() {
		super.endTurn();
		eventBus.post(new UndoEvent());
	}
}
