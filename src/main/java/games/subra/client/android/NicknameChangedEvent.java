/*
 * Carries a new nickname string to its receivers, read back through getValue.
 */
package games.subra.client.android;

/**
 * Wraps one String set at construction; no setter exists.
 */
public class NicknameChangedEvent {
    private String value;
    public NicknameChangedEvent(String value) { this.value = value; }
    public String getValue() { return value; }
}
