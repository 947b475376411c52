/*
 * Event carrying the byte passed to EventingChoiceBuilder.setTrump, posted after the state is
 * updated.
 */
package games.subra.client.android;

public class ByteValueEvent {

	private final byte value;

	public ByteValueEvent(byte value) {
		this.value = value;
	}

	public byte getValue() {
		return value;
	}
}
