/*
 * Event posted by setSlotValue after the slot's points are set.
 */
package games.subra.client.android;

public class SlotValueEvent extends SlotEvent {

	private int value;

	public SlotValueEvent(Slot slot, int value) {
		super(slot);
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
