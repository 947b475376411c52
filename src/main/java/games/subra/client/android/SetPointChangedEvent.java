/*
 * Both fields are final; the value is a byte, so it holds counts from -128 to 127.
 */
package games.subra.client.android;

/**
 * Carries a team and its new points (tricks of the current hand).
 */
public class SetPointChangedEvent {
	private final int team;
	private final byte value;

	public SetPointChangedEvent(int team, byte value) {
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
