/*
 * A plain pair of ints posted as an event; both are set in the constructor and only read
 * afterwards.
 */
package games.subra.client.android;

/**
 * Posted when a seat's total score changes.
 */
public class TableScoreEvent {

	private int id;
	private int payload;

	public TableScoreEvent(int id, int payload) {
		this.id = id;
		this.payload = payload;
	}

	public int getId() {
		return id;
	}

	public int getPayload() {
		return payload;
	}
}
