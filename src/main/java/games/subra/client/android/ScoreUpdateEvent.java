/*
 * Both values are final and set once; the score is a byte, so it spans -128 to 127.
 */
package games.subra.client.android;

/**
 * Carries a player's seat and new score.
 */
public class ScoreUpdateEvent {

	private final int player;
	private final byte point;

	public ScoreUpdateEvent(int player, byte point) {
		this.player = player;
		this.point = point;
	}

	public int getPlayer() {
		return player;
	}

	public byte getPoint() {
		return point;
	}
}
