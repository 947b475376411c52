/*
 * Immutable wrapper for one ChatMessage, set at construction, with only a getter.
 */
package games.subra.client.android;

public class MessageHolder {

    private ChatMessage message;

    public MessageHolder(ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
