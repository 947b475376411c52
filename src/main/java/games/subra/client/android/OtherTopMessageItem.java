/*
 * Binds a ChatMessage to the buddy's top-of-group bubble, with a view type id and layout apart
 * from the follow-on row, so the two render differently.
 */
package games.subra.client.android;

/**
 * The first message of a group written by the buddy; its bubble stands apart from the row above.
 */
public class OtherTopMessageItem extends ChatMessageItem {
    public OtherTopMessageItem(ChatMessage message) {
        super(message);
    }

    @Override
    public int getType() {
        return R.id.g_other_top_message_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.g_message_other_top;
    }
}
