/*
 * Stores chat messages per buddy and per-buddy unread stats. BuddyManager loads pages of history
 * from it, and the handlers save incoming messages and drop the history of removed buddies.
 */
package games.subra.client.android;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface BuddyHistoryStore {
    void clearCache();

    void clearHistory(String buddyId);

    Map<String, ContactStats> getUnreadCounts();

    /**
     * offset and count page through one contact's history; BuddyManager treats a page of exactly
     * count items as possibly not the last.
     */
    List<ChatMessage> loadMessages(Contact contact, int offset, int count);

    List<ChatMessage> loadMessagesSince(Contact contact, Date date);

    void removeHistory(String buddyId);

    void saveMessage(ChatMessage chatMessage);

    void saveMessages(List<ChatMessage> messages);
}
