/*
 * Holds a game result together with thread infos keyed by integer, both kept by reference as
 * passed in.
 */
package games.subra.client.android;

import java.util.Map;

public class SnapshotData {

	private GameResult board;
	private Map<Integer, ThreadInfo> slotStates;

	public SnapshotData(GameResult board, Map<Integer, ThreadInfo> slotStates) {
		this.board = board;
		this.slotStates = slotStates;
	}

	public GameResult getBoard() {
		return board;
	}

	public Map<Integer, ThreadInfo> getSlotStates() {
		return slotStates;
	}
}
