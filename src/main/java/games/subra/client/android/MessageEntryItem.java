package games.subra.client.android;

/**
 * Message item interface.
 */
public interface MessageEntryItem {
    /**
     * @return the item associated message.
     */
    MessageEntry getMessage();
}
