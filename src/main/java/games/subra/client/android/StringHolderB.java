package games.subra.client.android;

/**
 * Wraps one String set at construction; no setter exists.
 */
public class StringHolderB {
    private String value;
    public StringHolderB(String value) { this.value = value; }
    public String getValue() { return value; }
}
