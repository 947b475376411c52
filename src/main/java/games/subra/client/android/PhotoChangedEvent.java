/*
 * Carries the new photo value to its receivers, read back through getValue.
 */
package games.subra.client.android;

/**
 * Wraps one String with no setter; null is stored as given.
 */
public class PhotoChangedEvent {
    private String value;
    public PhotoChangedEvent(String value) {
        this.value = value;
    }
    public String getValue() {return value; }
}
