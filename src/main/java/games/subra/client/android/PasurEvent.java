/*
 * Carries a seat id, the new sur count as payload and a flag, all set once at construction and
 * read through getters.
 */
package games.subra.client.android;

/**
 * Posted when a seat's sur count changes; the flag is set when a capture made the change.
 */
public class PasurEvent {

	private int id;
	private int payload;
	private boolean flag;

	public PasurEvent(int id, int payload, boolean flag) {
		this.id = id;
		this.payload = payload;
		this.flag = flag;
	}

	public int getId() {
		return id;
	}

	public int getPayload() {
		return payload;
	}

	public boolean isFlag() {
		return flag;
	}
}
