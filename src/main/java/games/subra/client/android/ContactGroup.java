package games.subra.client.android;

import java.util.List;

public class ContactGroup {

    private Contact contact;
    private List<ChatMessage> messages;
    private boolean active;

    /**
     * Stores the message list by reference; later changes to it show through getMessages.
     */
    public ContactGroup(Contact contact, List<ChatMessage> messages, boolean active) {
        this.contact = contact;
        this.messages = messages;
        this.active = active;
    }

    public Contact getContact() {
        return contact;
    }

    public List<ChatMessage> getMessages() {
        return messages;
    }

    public boolean isActive() {
        return active;
    }
}
