/*
 * Carries a side's index and its new score, a byte, fixed at construction and read through
 * getters.
 */
package games.subra.client.android;

/**
 * Posted when a backgammon side's score changes.
 */
public class ScoreChangedEvent {

	private int player;
	private byte score;

	public ScoreChangedEvent(int player, byte score) {
		this.player = player;
		this.score = score;
	}

	public int getPlayer() {
		return player;
	}

	public byte getScore() {
		return score;
	}
}
