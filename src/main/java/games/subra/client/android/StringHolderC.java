package games.subra.client.android;

/**
 * Single String wrapper; the value cannot change after construction.
 */
public class StringHolderC {
    private String value;
    public StringHolderC(String value) { this.value = value; }
    public String getValue() { return value; }
}
