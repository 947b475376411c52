/*
 * Base event holding the slot that changed; subclasses add the new value.
 */
package games.subra.client.android;

public class SlotEvent {

	private Slot slot;

	public SlotEvent(Slot slot) {
		this.slot = slot;
	}

	public Slot getSlot() {
		return slot;
	}
}
