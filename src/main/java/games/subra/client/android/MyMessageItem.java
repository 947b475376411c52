/*
 * Binds a ChatMessage to the own user's follow-on bubble: getType gives its view type id and
 * getLayoutRes the layout inflated for it.
 */
package games.subra.client.android;

/**
 * A message of the own user that follows another one of the own user.
 */
public class MyMessageItem extends ChatMessageItem {
    public MyMessageItem(ChatMessage message) {
        super(message);
    }

    @Override
    public int getType() {
        return R.id.g_my_message_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.g_message_mine;
    }
}
