/*
 * Holds one chat line whose contact, text, time, read state and type are fixed by the constructor
 * and only read back afterwards. isSystemMessage and isMine compare the stored type with the two
 * named constants.
 */
package games.subra.client.android;

import java.util.Date;

/**
 * One line of a private chat with a buddy. Type 0 is a system message (its text a code such as
 * "ADD"), 1 a message the own user sent and 2 one the buddy sent.
 */
public class ChatMessage {
    public static final int TYPE_SYSTEM = 0;
    public static final int TYPE_MINE = 1;

    private final Contact contact;
    private final String text;
    private final Date time;
    private final boolean unread;
    private final int type;

    public ChatMessage(Contact contact, String text, Date time, boolean unread, int type) {
        this.contact = contact;
        this.text = text;
        this.time = time;
        this.unread = unread;
        this.type = type;
    }

    public Contact getContact() {
        return contact;
    }

    public String getText() {
        return text;
    }

    public Date getTime() {
        return time;
    }

    public boolean isUnread() {
        return unread;
    }

    public int getType() {
        return type;
    }

    public boolean isSystemMessage() {
        return type == TYPE_SYSTEM;
    }

    /**
     * Only type 1 counts, so a line from the buddy (type 2) and a system line both give false;
     * callers separate those two cases with isSystemMessage.
     */
    public boolean isMine() {
        return type == TYPE_MINE;
    }
}
