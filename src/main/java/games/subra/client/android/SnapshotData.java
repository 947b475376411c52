package games.subra.client.android;

import java.util.Map;

public class SnapshotData {

	private GameSetup board;
	/**
	 * Keyed by seat. The map passed in is kept without a copy.
	 */
	private Map<Integer, ThreadInfo> slotStates;

	public SnapshotData(GameSetup board, Map<Integer, ThreadInfo> slotStates) {
		this.board = board;
		this.slotStates = slotStates;
	}

	public GameSetup getBoard() {
		return board;
	}

	public Map<Integer, ThreadInfo> getSlotStates() {
		return slotStates;
	}
}
