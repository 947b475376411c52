/*
 * Immutable event value pairing a team index with its new trick count, held as a byte.
 */
package games.subra.client.android;

/**
 * Carries a team and its new tricks (hands won).
 */
public class TotalPointChangedEvent {
	private final int team;
	private final byte value;

	public TotalPointChangedEvent(int team, byte value) {
		this.team = team;
		this.value = value;
	}

	public int getTeam() {
		return team;
	}

	public byte getValue() {
		return value;
	}
}
