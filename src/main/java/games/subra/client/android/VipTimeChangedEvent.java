/*
 * Event object carrying a single int that is set once, at construction.
 */
package games.subra.client.android;

/**
 * Wraps one int; with no setter, the value is fixed.
 */
public class VipTimeChangedEvent {
    private int value;

    public VipTimeChangedEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
