package games.subra.client.android;

/**
 * Wraps one String with no setter; null is stored as given.
 */
public class StringHolderA {
    private String value;
    public StringHolderA(String value) {
        this.value = value;
    }
    public String getValue() {return value; }
}
