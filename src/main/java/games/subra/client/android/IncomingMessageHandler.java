/*
 * Handles each chat message event: it parses the data into a ChatMessage, saves it, updates that
 * contact's unread stats and posts the message. The message is unread only when another user sent
 * it and that user's chat is not the one open in BuddyManager.
 */
package games.subra.client.android;

import java.util.Date;

public class IncomingMessageHandler extends BaseHandler<BuddyManager> {
    public IncomingMessageHandler(BuddyManager module) {
        super(module);
    }

    @Override
    public void onVariable(String room, DataType data) {
        ChatMessage message = parseMessage(data);
        this.module.getBuddyStore().saveMessage(message);
        updateUnreadCount(message);
        send(new MessageHolder(message));
    }

    private void updateUnreadCount(ChatMessage message) {
        ContactStats stats;
        // The owner is the other party, so a message the user sent is filed under its receiver.
        String owner = message.getContact().getId();
        if (this.module.getUnreadCounts().containsKey(owner)) {
            stats = this.module.getUnreadCounts().get(owner);
        } else {
            // The first message from an owner makes the message's contact stats that owner's entry.
            stats = message.getContact().getStats();
            this.module.getUnreadCounts().put(owner, stats);
        }
        // setGroup runs for every message, read or not; only unread ones raise the count, for
        // example from 2 to 3.
        stats.setGroup(message);
        if (message.isUnread()) {
            stats.setCount(stats.getCount() + 1);
        }
    }

    private ChatMessage parseMessage(DataType data) {
        // Requires a logged-in user, since getMySelf() is dereferenced.
        boolean isFromSelf = data.getString("sender").equals(this.module.getConnection().getMySelf().getName());
        String partnerId = isFromSelf ? data.getString("receiver") : data.getString("sender");
        Contact buddy = BuddyFactory.buildBuddy(this.module.getConnection().getBuddyManager().findBuddy(partnerId), this.module.getUnreadCounts());
        String body = data.getString("msg");
        boolean unread = (isFromSelf || this.module.getCurrentBuddy().equals(buddy)) ? false : true;
        // The last argument is 2 for a received message and 1 for a sent one.
        return new ChatMessage(buddy, body, new Date(data.getLong("time").longValue()), unread, !isFromSelf ? 2 : 1);
    }
}
