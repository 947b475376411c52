package games.subra.client.android;

/**
 * Message item interface.
 */
public interface ChatMessage2 {
    /**
     * @return the item associated message.
     */
    MessageEntry getMessage();
}
