/*
 * Keeps an in-memory contact store that simulates a chat backend and reports every change by
 * posting an event to the inherited bus. It builds one random contact per name in the TextRotator
 * list, plus a fixed "DemoFriend" with 450 generated messages, and keeps per-contact histories in
 * a concurrent map. Lookups scan the set and return the Contact.EMPTY sentinel. Friend requests
 * live in a list: naming a user with a pending request accepts it, otherwise a new request is
 * created, up to 18 contacts. Four scheduled tasks flip presence, deliver DemoFriend messages,
 * post the unread total and change avatars.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ContactManager extends MockService implements ContactDao {

    /**
     * Friend requests, matched by getPeerId in indexOfRequest. The list is exposed as-is by
     * getPendingMessages.
     */
    private List<UserInfo> requests;
    private Contact activeContact;

    /**
     * A set backed by a ConcurrentHashMap, so scheduled tasks and callers can iterate it while
     * entries are added or removed without ConcurrentModificationException. Iteration order is not
     * insertion order.
     */
    private Set<Contact> contacts;
    /**
     * Each history list is oldest first and grows only through addMessage.
     */
    private ConcurrentHashMap<Contact, List<ChatMessage>> messagesByContact;

    /**
     * One counter serves both contacts and requests, so their ids never collide. The first id is
     * 0.
     */
    private int idCounter = 0;
    /**
     * Starts at construction time and moves forward one hour on each nextTimestamp call.
     */
    private Date lastTime = new Date();

    public ContactManager(TaskDispatcher eventBus) {
        super(eventBus);
        // Starting with no open chat makes simulated incoming messages count as unread until
        // setCurrentBuddy is called.
        activeContact = Contact.EMPTY;
        // Contacts must exist before the simulation starts, because its tasks pick from the set.
        initContacts();
        startSimulation();
        start();
        requests = new ArrayList<>();
        TextRotator tr = TextRotator.getInstance();
        for (int i=0; i<5; i++) {
            // Five seeded requests get ids from the shared counter and a random boolean flag.
            requests.add(new UserInfo(String.valueOf(nextId()), tr.nextName(), random.nextBoolean(),
                new Date()));
        }
    }

    @Override
    public List<Contact> getAllBuddies() {
        // Returns a new list, so changing it leaves the set untouched.
        return new ArrayList<>(contacts);
    }

    @Override
    public List<Contact> getOnlineBuddies() {

        List<Contact> result = new ArrayList<>();
        for (Contact contact : contacts) {
            // Strangers are left out even when online.
            if (contact.isOnline() && !contact.isStranger())
                result.add(contact);
        }
        return result;

    }

    @Override
    public boolean hasBuddy(String identifier) {
        // Relies on the EMPTY sentinel, since getBuddy never returns null.
        return !getBuddy(identifier).isEmptyContact();
    }

    // Retrieve contact by id
    @Override
    public Contact getBuddy(String identifier) {
        for (Contact contact : contacts) {
            // Linear scan that returns the first id match. Its cost grows with the contact count.
            if (contact.getId().equals(identifier)) {
                return contact;
            }
        }
        // Populate default EMPTY contact (Null Object design pattern)
        return Contact.EMPTY;
    }

    // Retrieve contact by nickname
    @Override
    public Contact getBuddyByName(String nickName) {
        for (Contact contact : contacts) {
            // If two contacts share a name, whichever the set yields first is returned.
            if (contact.getName().equals(nickName)) {
                return contact;
            }
        }
        // Populate default EMPTY contact (Null Object design pattern)
        return Contact.EMPTY;
    }

    @Override
    public void requestAddBuddy(String nickName) {
        // A pending request from this user is accepted.
        if (indexOfRequest(nickName) >= 0) {
            acceptRequest(nickName);
            return;
        }
        Contact contact = getBuddyByName(nickName);
        if (contact.isEmptyContact()) {
            // The limit is checked before the self-add rule, so at 18 contacts even "DemoUser"
            // gets code 3.
            if (contacts.size() >= 18) {
                eventBus.post(new CountHolder(3));
            }
            else if (nickName.equalsIgnoreCase("DemoUser")) {
                // Not possible to add yourself as contact
                eventBus.post(new CountHolder(1));
            }
            else {
                // The new request takes the next shared id and is posted as a ThreadEvent.
                UserInfo request = new UserInfo(String.valueOf(nextId()), nickName,
                    true, new Date());
                requests.add(request);
                eventBus.post(new ThreadEvent(request));
            }
        }
        else {
            // An existing stranger becomes a regular contact, and the change is announced with
            // ContactRemoval. A known non-stranger instead gets code 2.
            if (contact.isStranger()) {
                contact.setStranger(false);
                eventBus.post(new ContactRemoval(contact));
            }
            else {
                eventBus.post(new CountHolder(2));
            }
        }
    }

    private void acceptRequest(String id) {
        // id must belong to a pending request.
        int index = indexOfRequest(id);
        // The request is read before it is removed, since its owner id names the new contact.
        UserInfo request = requests.get(index);
        requests.remove(index);

        // The argument becomes the contact id, and the request's owner id fills the second field.
        // The contact gets avatar "1", starts online and is not a stranger.
        Contact contact = new Contact(id, request.getOwnerId(),
                "1", PresenceState.Online, "", "", false, new ContactStats());
        // An "ADD" message opens the history and is also set as the contact's latest group.
        ChatMessage latest = new ChatMessage(contact, "ADD", nextTimestamp(), false,
            0);
        contact.getStats().setGroup(latest);
        contacts.add(contact);
        addMessage(contact, latest);
        // The contact-added event is posted before the request-removed event.
        eventBus.post(new ContactHolder(contact));
        eventBus.post(new ThreadHolder(request));
    }

    @Override
    public void requestBlockBuddy(String id) {
        int index = indexOfRequest(id);
        // Only a pending request is simulated: it is rejected.
        if (index < 0) {
            return;
        }
        eventBus.post(new ThreadHolder(requests.get(index)));
        requests.remove(index);
    }

    @Override
    public List<UserInfo> getPendingMessages() {
        // Returns the live list, so changes made by the caller affect later lookups and counts.
        return requests;
    }

    @Override
    public int countPendingMessages() {
        int count = 0;
        for (UserInfo request : requests) {
            // Only requests whose isOutgoing is false are counted.
            if (!request.isOutgoing())
                count++;
        }
        return count;
    }

    @Override
    public void removeBuddy(String nickName) {}

    // Delete contact
    @Override
    public void requestRemoveBuddy(String id) {
        // getBuddy yields EMPTY for an unknown id. EMPTY is not in the set, so nothing is posted
        // or removed.
        Contact contact = getBuddy(id);
        if (contacts.contains(contact)) {
            eventBus.post(new ContactEvent(contact));
            contacts.remove(contact);
        }
    }

    @Override
    public void sendMessage(Contact contact, String content) {

        // Own messages use 1 as the last argument, while simulated DemoFriend messages use 2.
        ChatMessage m = new ChatMessage(contact, content, nextTimestamp(),
                false, 1);
        addMessage(contact, m);
        contact.getStats().setGroup(m);
        eventBus.post(new MessageHolder(m));
        // Sending also posts a typing-stopped flag for the contact.
        eventBus.post(new ContactFlagEvent(contact, false));

    }

    @Override
    public void sendInvitation(Contact contact) {}
    @Override
    public void requestBuddyInfo(Contact contact) {}
    @Override
    public void sendRoomRequest(Object type) {}
    @Override
    public void cancelRoomRequest(Object type) {}

    // Incrementally populate chat history
    @Override
    public synchronized void loadMessages(final Contact contact, int offset, int count) {

        // offset counts back from the newest message. Example with 450 messages: offset 0, count
        // 20 gives subList(430, 450) with hasMore true; offset 440, count 20 gives the oldest 10,
        // subList(0, 10), with hasMore false. A contact with no history gets no event.
        if (messagesByContact.containsKey(contact)) {
            final List<ChatMessage> history = messagesByContact.get(contact);
            // A too-large offset is clamped to the last index.
            if (offset >= history.size())
                offset = history.size()-1;
            boolean hasMore = offset+count < history.size();
            // When there is no more history, everything from the oldest message up to the offset
            // point is returned, which may be fewer than count.
            final List<ChatMessage> messages = !hasMore ?
                    new ArrayList<>(
                            history.subList(0, history.size()-offset)
                    )
                    : new ArrayList<>(
                        history.subList(history.size()-offset-count,
                            history.size()-offset)
            );
            // Posting on a new thread makes the result event arrive after loadMessages has
            // returned.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    eventBus.post(new ContactGroup(contact, messages, hasMore));
                }
            }).start();
        }

    }

    // Unsupported
    @Override
    public List<ChatMessage> loadMessagesSince(Contact contact, Date olderThan) {
        return null;
    }

    // Retrieve total count of unread messages
    @Override
    public int countUnreadTotal() {
        int sum = 0;
        for (Contact contact : contacts) {
            // The sum of every contact's unread count, kept in its stats.
            sum += contact.getStats().getCount();
        }
        return sum;
    }

    @Override
    public void setCurrentBuddy(Contact contact) {
        // Set before clearing the count, so later DemoFriend messages for this open chat arrive as
        // read.
        activeContact = contact;
        // An update is posted only when there was something to clear.
        if (contact.getStats().getCount() > 0) {
            contact.getStats().setCount(0);
            eventBus.post(new ContactUpdate(contact));
        }
    }

    @Override
    public void clearCurrentBuddy(Contact contact) {
        // The argument is ignored, and any call clears the open chat.
        activeContact = Contact.EMPTY;
    }

    @Override
    public void startTyping(Contact contact) {
        eventBus.post(new ContactFlagEvent(contact, true));
    }

    @Override
    public void stopTyping(Contact contact) {
        eventBus.post(new ContactFlagEvent(contact, false));
    }

    private void initContacts() {
        contacts = Collections.newSetFromMap(new ConcurrentHashMap<Contact, Boolean>());
        // One random contact is made per name in the TextRotator list.
        for (int i=0; i<TextRotator.getInstance().getNames().size(); i++)
            contacts.add(createRandomContact());
        contacts.add(new Contact(String.valueOf(nextId()), "DemoFriend", "1", PresenceState.Online, "", "", false, new ContactStats()));
        messagesByContact = new ConcurrentHashMap<>();
        // Prepare chat history for default contact
        Contact contact = getBuddyByName("DemoFriend");
        List<ChatMessage> history = new ArrayList<>();
        // 450 messages, one hour apart, each randomly marked 1 or 2.
        for (int i=0; i<450; i++) {
            history.add(new ChatMessage(contact, TextRotator.getInstance().nextLine(),
                nextTimestamp(), false, random.nextBoolean() ? 1 : 2));
        }
        messagesByContact.put(contact, history);
    }

    private Contact createRandomContact() {
        String nickName = TextRotator.getInstance().nextName();
        String id = String.valueOf(nextId());
        // Avatar is a string from "1" to "15".
        String avatar = String.valueOf(random.nextInt(15)+1);
        PresenceState presence = random.nextBoolean() ? PresenceState.Offline : PresenceState.Online;
        // random.nextInt(5) == 0 makes the flag true about one time in five.
        boolean flag = random.nextInt(5) == 0;
        ContactStats stats = new ContactStats();
        return new Contact(id, nickName, avatar, presence, "", "", flag, stats);
    }

    private Contact pickRandomContact() {
        List<Contact> list = new ArrayList<>(contacts);
        // nextInt throws IllegalArgumentException if the set is empty.
        return list.get(random.nextInt(list.size()));
    }

    /**
     * A simple sample simulation of message reception
     */
    private void startSimulation() {

        schedule(new Runnable() {
            @Override
            public void run() {
                Contact contact = pickRandomContact();
                // Toggles presence and reports it with the same event used for stranger promotion.
                contact.setPresence(contact.getPresence() == PresenceState.Offline ?
                        PresenceState.Online : PresenceState.Offline);
                eventBus.post(new ContactRemoval(contact));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                Contact contact = getBuddyByName("DemoFriend");
                ChatMessage message = new ChatMessage(contact,
                    TextRotator.getInstance().nextLine(), nextTimestamp(),
                    !activeContact.equals(contact), 2);
                contact.getStats().setGroup(message);
                if (message.isUnread())
                    contact.getStats().increment();
                addMessage(contact, message);
                eventBus.post(new MessageHolder(message));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                eventBus.post(new IdHolder(countUnreadTotal()));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                Contact contact = pickRandomContact();
                // The new avatar is again a string from "1" to "15".
                contact.setAvatar(String.valueOf(random.nextInt(15)+1));
                eventBus.post(new ContactRequest(contact));
            }
        });

    }

    /**
     * Synchronized on the same monitor as loadMessages, so a plain ArrayList is never read while
     * being appended.
     */
    private synchronized void addMessage(Contact contact, ChatMessage message) {
        if (!messagesByContact.containsKey(contact)) {
            messagesByContact.put(contact, new ArrayList<ChatMessage>());
        }
        messagesByContact.get(contact).add(message);
    }

    private synchronized Date nextTimestamp() {
        // Timestamps strictly increase across all messages, whatever thread asks.
        lastTime = new Date(lastTime.getTime()+3600*1000);
        return lastTime;
    }

    private int nextId() {
        return idCounter++;
    }

    /**
     * Returns the index of the first matching request, or -1.
     */
    private int indexOfRequest(String id) {
        for (int i=0; i<requests.size(); i++) {
            if (requests.get(i).getPeerId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

}
