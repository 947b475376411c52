/*
 * Event posted by BaseGameController.setSlotEnabled after the slot's done flag is set.
 */
package games.subra.client.android;

public class SlotEnabledEvent extends SlotEvent {
	private boolean enabled;

	public SlotEnabledEvent(Slot slot, boolean enabled) {
		super(slot);
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
