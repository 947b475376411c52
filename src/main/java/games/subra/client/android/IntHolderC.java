package games.subra.client.android;

/**
 * Wraps one int; with no setter, the value is fixed.
 */
public class IntHolderC {
    private int value;

    public IntHolderC(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
