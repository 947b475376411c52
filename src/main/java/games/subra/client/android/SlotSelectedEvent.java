/*
 * Event posted by setSlotSelected after the slot's skipped flag is updated.
 */
package games.subra.client.android;

public class SlotSelectedEvent extends SlotEvent {

	private boolean selected;

	public SlotSelectedEvent(Slot slot, boolean selected) {
		super(slot);
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}
}
