/*
 * Binds a ChatMessage to the buddy's follow-on bubble: getType returns its view type id and
 * getLayoutRes the layout inflated for it.
 */
package games.subra.client.android;

/**
 * A message of the buddy that follows another one of the buddy.
 */
public class OtherMessageItem extends ChatMessageItem {
    public OtherMessageItem(ChatMessage message) {
        super(message);
    }

    @Override
    public int getType() {
        return R.id.g_other_message_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.g_message_other;
    }
}
