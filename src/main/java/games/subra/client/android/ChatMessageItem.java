/*
 * Adapts a ChatMessage to MessageItem by reading the time and text from the wrapped message on
 * every call, so the item keeps no copies of its own.
 */
package games.subra.client.android;

import java.util.Date;

/**
 * A chat line written by the own user or the buddy.
 */
public abstract class ChatMessageItem extends MessageItem {
    private final ChatMessage message;

    protected ChatMessageItem(ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }

    @Override
    public Date getTime() {
        return message.getTime();
    }

    @Override
    protected String getText() {
        return message.getText();
    }
}
