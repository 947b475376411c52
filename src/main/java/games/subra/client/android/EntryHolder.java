/*
 * Wrapper that holds one MessageEntry, set once in the constructor.
 */
package games.subra.client.android;

public class EntryHolder {
    private MessageEntry entry;

    public EntryHolder(MessageEntry entry) {
        this.entry = entry;
    }

    public MessageEntry getEntry() {
        return entry;
    }
}
