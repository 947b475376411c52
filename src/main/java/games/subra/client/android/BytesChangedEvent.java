/*
 * Event carrying a table's byte cards and the discards list, posted by
 * EventPublishingStateListener after setTable updates the state; both are held by reference.
 */
package games.subra.client.android;

import java.util.List;

public class BytesChangedEvent {

	private byte[] data;
	private List<Byte> tags;

	public BytesChangedEvent(byte[] data, List<Byte> tags) {
		this.data = data;
		this.tags = tags;
	}

	public byte[] getData() {
		return data;
	}

	public List<Byte> getTags() {
		return tags;
	}
}
