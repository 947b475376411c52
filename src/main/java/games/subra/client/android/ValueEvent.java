/*
 * Event carrying one int; EventingChoiceBuilder posts the new turn seat with it.
 */
package games.subra.client.android;

public class ValueEvent {

	private final int value;

	public ValueEvent(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
