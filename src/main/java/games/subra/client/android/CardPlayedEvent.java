/*
 * Event for a single move between two cells; EventPublishingStateListener sets the special flag
 * when the destination is 25 or 27.
 */
package games.subra.client.android;

public class CardPlayedEvent {

	private byte from;
	private byte to;
	private boolean isSpecial;

	public CardPlayedEvent(byte from, byte to, boolean special) {
		this.from = from;
		this.to = to;
		isSpecial = special;
	}

	public byte getFrom() {
		return from;
	}

	public byte getTo() {
		return to;
	}

	public boolean isSpecial() {
		return isSpecial;
	}
}
