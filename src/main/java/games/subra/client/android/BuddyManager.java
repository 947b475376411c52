/*
 * Keeps the client's buddy state on top of the connection's buddy list: unread stats per buddy
 * name, pending invitations and the contact whose chat is open. Queries build Contact views
 * through BuddyFactory from the connection's buddies plus the unread map. Actions send extension
 * requests, and their results arrive later as server events. The handlers that the constructor
 * registers get this object and update its list and map as those events come in.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuddyManager extends BaseController implements ContactDao {
    /**
     * Contact.EMPTY when no chat is open; IncomingMessageHandler compares each message's contact
     * against it to decide whether the message is unread.
     */
    private Contact currentBuddy;
    private BuddyHistoryStore buddyStore;
    /**
     * Holds both sent and received invitations; isOutgoing tells them apart.
     */
    private List<UserInfo> pendingMessages;
    /**
     * Keyed by buddy name; IncomingMessageHandler adds entries, and BuddyListInitHandler replaces
     * the whole map through setUnreadCounts.
     */
    private Map<String, ContactStats> unreadCounts;

    public BuddyManager(Connection connection, EventRegistry dispatcher, TaskDispatcher sender, BuddyHistoryStore buddyStore) {
        super(connection, dispatcher, sender);
        this.currentBuddy = Contact.EMPTY;
        this.buddyStore = buddyStore;
        this.unreadCounts = new HashMap();
        this.pendingMessages = new ArrayList();
        // Runs last so the handlers, which receive this, find the store, map and list already set.
        registerHandlers();
    }

    @Override
    public List<Contact> getAllBuddies() {
        List<Contact> buddies = new ArrayList<>();
        for (Buddy buddy : this.connection.getBuddyManager().getAllBuddies()) {
            buddies.add(BuddyFactory.buildBuddy(buddy, this.unreadCounts));
        }
        return buddies;
    }

    @Override
    public List<Contact> getOnlineBuddies() {
        List<Contact> online = new ArrayList<>();
        for (Buddy buddy : this.connection.getBuddyManager().getAllBuddies()) {
            if (buddy.isOnline()) {
                online.add(BuddyFactory.buildBuddy(buddy, this.unreadCounts));
            }
        }
        return online;
    }

    @Override
    public boolean hasBuddy(String username) {
        return this.connection.getBuddyManager().findBuddy(username) != null;
    }

    @Override
    public Contact getBuddy(String username) {
        // An unknown name gives Contact.EMPTY, because findBuddy can return null and buildBuddy
        // maps null to EMPTY.
        return BuddyFactory.buildBuddy(this.connection.getBuddyManager().findBuddy(username), this.unreadCounts);
    }

    @Override
    public Contact getBuddyByName(String name) {
        return BuddyFactory.buildBuddy(this.connection.getBuddyManager().findBuddyByNickname(name), this.unreadCounts);
    }

    @Override
    public void requestAddBuddy(String username) {
        DataType params = new DataType();
        params.put("buddy", username);
        // Only sends the request; any change to the buddy list reaches this class later through
        // the registered handlers.
        this.connection.send(new ExtensionRequest("29.33", params));
    }

    @Override
    public void requestRemoveBuddy(String username) {
        DataType params = new DataType();
        params.put("buddy", username);
        this.connection.send(new ExtensionRequest("29.34", params));
    }

    @Override
    public void requestBlockBuddy(String username) {
        DataType params = new DataType();
        params.put("buddy", username);
        this.connection.send(new ExtensionRequest("29.35", params));
    }

    @Override
    public List<UserInfo> getPendingMessages() {
        return this.pendingMessages;
    }

    @Override
    public int countPendingMessages() {
        // Counts only invitations that are not outgoing: with two received and one sent, the
        // result is 2.
        int pending = 0;
        for (UserInfo thread : this.pendingMessages) {
            if (!thread.isOutgoing()) {
                pending++;
            }
        }
        return pending;
    }

    @Override
    public void sendInvitation(Contact buddy) {
        this.connection.send(new InvitationRequest(buddy.getId()));
    }

    @Override
    public void sendMessage(Contact buddy, String text) {
        DataType params = new DataType();
        params.put("buddy", buddy.getId());
        params.put("msg", text);
        this.connection.send(new ExtensionRequest("30.31", params));
    }

    @Override
    public void requestBuddyInfo(Contact buddy) {
        DataType params = new DataType();
        params.put("buddy", buddy.getId());
        this.connection.send(new ExtensionRequest("37", params));
    }

    @Override
    public void sendRoomRequest(Object roomId) {
        // roomId must be a Link or the cast throws ClassCastException; this method and
        // cancelRoomRequest differ only in the flag, 0 here and 1 there.
        this.connection.send(new LinkRequest((Link) roomId, 0, null));
    }

    @Override
    public void cancelRoomRequest(Object roomId) {
        this.connection.send(new LinkRequest((Link) roomId, 1, null));
    }

    @Override
    public void loadMessages(Contact buddy, int offset, int limit) {
        List<ChatMessage> messages = this.buddyStore.loadMessages(buddy, offset, limit);
        // The flag is true when the page came back full, for example 20 messages for a limit of
        // 20, and false for 15 of 20.
        this.sender.post(new ContactGroup(buddy, messages, messages.size() == limit));
    }

    @Override
    public List<ChatMessage> loadMessagesSince(Contact buddy, Date date) {
        return this.buddyStore.loadMessagesSince(buddy, date);
    }

    @Override
    public int countUnreadTotal() {
        int total = 0;
        for (Map.Entry<String, ContactStats> entry : this.unreadCounts.entrySet()) {
            // Sums the counts of all buddies: counts of 3 and 2 give 5.
            total += entry.getValue().getCount();
        }
        return total;
    }

    @Override
    public void removeBuddy(String username) {
        // Drops the stored history and the unread entry but leaves the connection's buddy list
        // unchanged.
        this.buddyStore.removeHistory(username);
        this.unreadCounts.remove(username);
    }

    @Override
    public void setCurrentBuddy(Contact buddy) {
        this.currentBuddy = buddy;
        // Opening a chat sets its count to zero and calls clearHistory only when the count was
        // above zero: 3 becomes 0 and the store is told, while 0 causes no store call.
        ContactStats stats = this.unreadCounts.get(buddy.getId());
        if (stats != null && stats.getCount() > 0) {
            stats.setCount(0);
            this.buddyStore.clearHistory(buddy.getId());
        }
    }

    @Override
    public void clearCurrentBuddy(Contact buddy) {
        this.currentBuddy = Contact.EMPTY;
    }

    @Override
    public void startTyping(Contact buddy) {
        sendTypingStatus(buddy, true);
    }

    @Override
    public void stopTyping(Contact buddy) {
        sendTypingStatus(buddy, false);
    }

    private void sendTypingStatus(Contact buddy, boolean isTyping) {
        // Nothing is sent for a null or offline buddy.
        if (buddy != null && buddy.isOnline()) {
            DataType params = new DataType();
            params.put("buddy", buddy.getId());
            params.put("status", isTyping);
            this.connection.send(new ExtensionRequest("30.38", params));
        }
    }

    public BuddyHistoryStore getBuddyStore() {
        return this.buddyStore;
    }

    public Map<String, ContactStats> getUnreadCounts() {
        return this.unreadCounts;
    }

    public void setUnreadCounts(Map<String, ContactStats> unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    public Contact getCurrentBuddy() {
        return this.currentBuddy;
    }

    private void registerHandlers() {
        // Each addHandler returns the registry, so the calls chain. Room handlers are keyed by a
        // two-part command, and the two buddy-info events get separate BuddyInfoHandler instances.
        this.dispatcher.addHandler("buddyListInit", new BuddyListInitHandler(this)).addHandler("buddyAdd", new BuddyAddHandler(this)).addHandler("buddyRemove", new BuddyRemoveHandler(this)).addHandler("buddyVariablesUpdate", new BuddyInfoHandler(this)).addHandler("buddyOnlineStateChange", new BuddyInfoHandler(this)).addHandler("invitation", new InvitationHandler(this)).addRoomHandler("29", "32", new BuddyListHandler(this)).addRoomHandler("29", "33", new InvitationReceivedHandler(this)).addRoomHandler("29", "35", new InvitationRemovedHandler(this)).addRoomHandler("29", "36", new ErrorCodeHandler(this)).addRoomHandler("30", "32", new ChatHistoryHandler(this)).addRoomHandler("30", "30", new IncomingMessageHandler(this)).addRoomHandler("30", "38", new BuddyStatusHandler(this));
    }
}
