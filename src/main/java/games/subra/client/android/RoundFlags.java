/*
 * Holds two int constants, FLAG_0 equal to 0 and FLAG_1 equal to 1.
 */
package games.subra.client.android;

public class RoundFlags {

    public static final int FLAG_0 = 0;

    public static final int FLAG_1 = 1;
}
