/*
 * Carries the result code built by NameCheckErrorHandler: 0, or 1 to 3 for the mapped server
 * errors.
 */
package games.subra.client.android;

/**
 * Wraps one int with no setter, so it is fixed after construction.
 */
public class NameCheckResultEvent {
    private int value;

    public NameCheckResultEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
