/*
 * Interface that gathers buddy lookups (by username or by nickname), buddy list changes, message
 * loading and sending, typing signals and room invitations behind one service. Several calls come
 * in pairs that act on the same argument: startTyping and stopTyping, setCurrentBuddy and
 * clearCurrentBuddy, sendRoomRequest and cancelRoomRequest. Of the two message loaders, only
 * loadMessagesSince returns its messages directly.
 */
package games.subra.client.android;

import java.util.Date;
import java.util.List;

/**
 * The buddy service: the buddy list read from the connection, buddy requests, private messages
 * and their local history, and game invitations.
 */
public interface ContactDao {

    List<ChatMessage> loadMessagesSince(Contact contact, Date from);

    void sendInvitation(Contact contact);

    void loadMessages(Contact contact, int offset, int limit);

    void sendMessage(Contact contact, String text);

    void sendRoomRequest(Object invitation);

    boolean hasBuddy(String username);

    Contact getBuddy(String username);

    void requestBuddyInfo(Contact contact);

    void cancelRoomRequest(Object invitation);

    Contact getBuddyByName(String nickname);

    List<Contact> getAllBuddies();

    void setCurrentBuddy(Contact contact);

    List<Contact> getOnlineBuddies();

    void clearCurrentBuddy(Contact contact);

    void requestAddBuddy(String username);

    List<UserInfo> getPendingMessages();

    void startTyping(Contact contact);

    void requestRemoveBuddy(String username);

    int countPendingMessages();

    void stopTyping(Contact contact);

    void requestBlockBuddy(String username);

    int countUnreadTotal();

    void removeBuddy(String username);
}
