/*
 * A chat entry that holds only a text and a time, both fixed at construction.
 */
package games.subra.client.android;

import java.util.Date;

/**
 * A system line of the buddy chat (such as "buddy added"), centred.
 */
public class SystemMessageItem extends MessageItem {
    private final String text;
    private final Date time;

    public SystemMessageItem(String text, Date time) {
        this.text = text;
        this.time = time;
    }

    @Override
    public Date getTime() {
        return time;
    }

    @Override
    protected String getText() {
        return text;
    }

    @Override
    public int getType() {
        // An R.id value serves as the type key, which gives this item class its own integer.
        return R.id.g_system_message_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.g_message_system;
    }
}
