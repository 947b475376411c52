package games.subra.client.android;

public class CardPlayedEvent {

	private byte fromCard;
	private byte toCard;
	/**
	 * Set by EventPublishingStateListener.play for destinations 25 or 27.
	 */
	private boolean isSpecial;

	public CardPlayedEvent(byte from, byte to, boolean special) {
		fromCard = from;
		toCard = to;
		isSpecial = special;
	}

	public byte getFromCard() {
		return fromCard;
	}

	public byte getToCard() {
		return toCard;
	}

	public boolean isSpecial() {
		return isSpecial;
	}
}
