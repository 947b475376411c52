/*
 * Immutable 3-D coordinates whose toString gives a form such as "(1.0, 2.0, 0.0)".
 */
package games.subra.client.android;

/**
 * A position in a room's space, for users that have one.
 */
public class Address {
    private final float x;
    private final float y;
    private final float z;

    public Address(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
