/*
 * Carries the new name string to its receivers, read back through getValue.
 */
package games.subra.client.android;

/**
 * Single String wrapper; the value cannot change after construction.
 */
public class NameChangedEvent {
    private String value;
    public NameChangedEvent(String value) { this.value = value; }
    public String getValue() { return value; }
}
