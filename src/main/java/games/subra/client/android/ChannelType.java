/*
 * Holds three int constants, 1 to 3, and no instance state.
 */
package games.subra.client.android;

public class ChannelType {
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
}
