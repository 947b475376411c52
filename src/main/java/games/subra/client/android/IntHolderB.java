package games.subra.client.android;

/**
 * Wraps one int with no setter, so it is fixed after construction.
 */
public class IntHolderB {
    private int value;

    public IntHolderB(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
