/*
 * Pairs a ChatMessage with the own user's top bubble: getType returns its own view type id and
 * getLayoutRes the matching layout, kept apart from the follow-on row.
 */
package games.subra.client.android;

/**
 * The first message of a group written by the own user; its bubble stands apart from the row above.
 */
public class MyTopMessageItem extends ChatMessageItem {
    public MyTopMessageItem(ChatMessage message) {
        super(message);
    }

    @Override
    public int getType() {
        return R.id.g_my_top_message_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.g_message_mine_top;
    }
}
