/*
 * Immutable wrapper for one int value, stored as passed. The class never uses FLAG_ONE itself.
 */
package games.subra.client.android;

public class VisibilityFlag {

    public static final int FLAG_ONE = 1;

    private int value;

    public VisibilityFlag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
