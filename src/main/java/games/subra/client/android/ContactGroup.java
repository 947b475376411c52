/*
 * Bundles a contact with a list of its chat messages and a boolean given by the caller. The list
 * is kept as passed, not copied, so later changes to it show here.
 */
package games.subra.client.android;

import java.util.List;

public class ContactGroup {

    private Contact contact;
    private List<ChatMessage> messages;
    private boolean hasMore;

    public ContactGroup(Contact contact, List<ChatMessage> messages, boolean hasMore) {
        this.contact = contact;
        this.messages = messages;
        this.hasMore = hasMore;
    }

    public Contact getContact() {
        return contact;
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
