package games.subra.client.android;

/**
 * Fonts that a text span can use.
 */
public enum FontType {
    YEKAN(0, "yekan"),
    OPENSANS(1, "opensans"),
    AWESOME(2, "awesome"),
    COMBINED(3, "combined"),
    IRANSANS(4, "iransans"),
    ICOMOON(5, "icomoon");

    /**
     * Both arguments are dropped and never stored; ordinal() still comes from Enum.
     */
    private FontType(int ordinal, String name) {
    }
}
