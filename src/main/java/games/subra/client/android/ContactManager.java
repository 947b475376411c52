package games.subra.client.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Contacts and histories are read and changed both by callers and by the scheduled simulation
 * tasks, and every change is announced on eventBus.
 */
public class ContactManager extends MockService implements ContactService {

    private List<UserInfo> requests;
    private Contact activeContact;

    private Set<Contact> contacts;
    private ConcurrentHashMap<Contact, List<ChatMessage>> messagesByContact;

    private int idCounter = 0;
    private Date lastTime = new Date();

    public ContactManager(TaskDispatcher eventBus) {
        super(eventBus);
        // Starting with no open chat makes simulated incoming messages count as unread until
        // openChat is called.
        activeContact = Contact.EMPTY;
        // Contacts must exist before startSimulation, because the scheduled tasks pick from them.
        initContacts();
        startSimulation();
        start();
        requests = new ArrayList<>();
        TextRotator tr = TextRotator.getInstance();
        for (int i=0; i<5; i++) {
            requests.add(new UserInfo(String.valueOf(i), tr.nextName(), random.nextBoolean(),
                new Date()));
        }
    }

    @Override
    public List<Contact> getContacts() {
        return new ArrayList<>(contacts);
    }

    @Override
    public List<Contact> getAvailableContacts() {

        List<Contact> result = new ArrayList<>();
        for (Contact contact : contacts) {
            // Only online contacts whose flag is false are offered.
            if (contact.isOnline() && !contact.isOnlineFlag())
                result.add(contact);
        }
        return result;

    }

    @Override
    public boolean hasContact(String identifier) {
        // Relies on the EMPTY sentinel, since getContactById never returns null.
        return !getContactById(identifier).isEmptyContact();
    }

    // Retrieve contact by id
    @Override
    public Contact getContactById(String identifier) {
        for (Contact contact : contacts) {
            if (contact.getId().equals(identifier)) {
                return contact;
            }
        }
        // Populate default EMPTY contact (Null Object design pattern)
        return Contact.EMPTY;
    }

    // Retrieve contact by nickname
    @Override
    public Contact getContactByName(String nickName) {
        for (Contact contact : contacts) {
            if (contact.getName().equals(nickName)) {
                return contact;
            }
        }
        // Populate default EMPTY contact (Null Object design pattern)
        return Contact.EMPTY;
    }

    @Override
    public void addContact(String nickName) {
        Contact contact = getContactByName(nickName);
        if (contact.isEmptyContact()) {
            // At 18 contacts or more the request is refused with code 3, before the name is
            // checked.
            if (contacts.size() >= 18) {
                eventBus.post(new CountHolder(3));
            }
            else if (nickName.equalsIgnoreCase("DemoUser")) {
                // Not possible to add yourself as contact
                eventBus.post(new CountHolder(1));
            }
            else {
                // No contact is created here; it appears only when acceptRequest is called with
                // this request's id.
                UserInfo request = new UserInfo(String.valueOf(nextId()), nickName,
                    true, new Date());
                requests.add(request);
                eventBus.post(new ThreadEvent(request));
            }
        }
        else {
            // An existing flagged contact has its flag cleared and ContactRemoval posted; an
            // unflagged one is refused with code 2.
            if (contact.isOnlineFlag()) {
                contact.setOnlineFlag(false);
                eventBus.post(new ContactRemoval(contact));
            }
            else {
                eventBus.post(new CountHolder(2));
            }
        }
    }

    @Override
    public void acceptRequest(String id) {
        // id must belong to a pending request; an unknown id gives -1, and requests.get(-1) throws
        // IndexOutOfBoundsException.
        int index = indexOfRequest(id);
        UserInfo request = requests.get(index);
        requests.remove(index);

        Contact contact = new Contact(id, request.getId(),
                "1", PresenceState.Online, "", "", false, new ContactStats());
        // The ADD message is stored in the stats and the history before ContactHolder is posted,
        // so listeners already see it.
        ChatMessage latest = new ChatMessage(contact, "ADD", nextTimestamp(), false,
            0);
        contact.getStats().addMessage(latest);
        contacts.add(contact);
        addMessage(contact, latest);
        eventBus.post(new ContactHolder(contact));
        eventBus.post(new ThreadHolder(request));
    }

    @Override
    public void rejectRequest(String id) {
        int index = indexOfRequest(id);
        // The same ThreadHolder event is posted for reject as for accept.
        eventBus.post(new ThreadHolder(requests.get(index)));
        requests.remove(index);
    }

    @Override
    public List<UserInfo> getRequests() {
        // Returns the live list, so callers see later additions and removals.
        return requests;
    }

    @Override
    public int getUnseenRequestCount() {
        int count = 0;
        for (UserInfo request : requests) {
            if (!request.isSeen())
                count++;
        }
        return count;
    }

    @Override
    public void searchContact(String nickName) {}

    // Delete contact
    @Override
    public void removeContact(Contact contact) {
        if (contacts.contains(contact)) {
            eventBus.post(new ContactEvent(contact));
            // The contact's history in messagesByContact is kept.
            contacts.remove(contact);
        }
    }

    @Override
    public void sendMessage(Contact contact, String content) {

        ChatMessage m = new ChatMessage(contact, content, nextTimestamp(),
                false, 1);
        addMessage(contact, m);
        contact.getStats().addMessage(m);
        eventBus.post(new MessageHolder(m));
        // Posting false ends any typing state set by startTyping.
        eventBus.post(new ContactFlagEvent(contact, false));

    }

    @Override
    public void updateContact(Contact contact) {}
    @Override
    public void addListener(Object type) {}
    @Override
    public void removeListener(Object type) {}

    // Incrementally populate chat history
    @Override
    public void loadHistory(final Contact contact, int offset, int count) {

        // offset counts back from the newest message. Example with 450 messages: offset 0, count
        // 20 gives subList(430, 450) with reversed true; offset 440, count 20 gives the oldest 10,
        // subList(0, 10), with reversed false. A contact with no history gets no event.
        if (messagesByContact.containsKey(contact)) {
            final List<ChatMessage> history = messagesByContact.get(contact);
            // Clamping to size-1 keeps at least one message in the page.
            if (offset >= history.size())
                offset = history.size()-1;
            boolean ignore = offset+count < history.size();
            final List<ChatMessage> messages = !ignore ?
                    new ArrayList<>(
                            history.subList(0, history.size()-offset)
                    )
                    : new ArrayList<>(
                        history.subList(history.size()-offset-count,
                            history.size()-offset)
            );
            final boolean reversed = ignore;
            // Posting from a new thread lets the caller return before listeners get the page.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    eventBus.post(new ContactGroup(contact, messages, reversed));
                }
            }).start();
        }

    }

    // Unsupported
    @Override
    public List<ChatMessage> getMessagesBefore(Contact contact, Date olderThan) {
        // Returns null, not an empty list.
        return null;
    }

    // Retrieve total count of unread messages
    @Override
    public int getUnreadCount() {
        int sum = 0;
        for (Contact contact : contacts) {
            sum += contact.getStats().getUnreadCount();
        }
        return sum;
    }

    @Override
    public void openChat(Contact contact) {
        activeContact = contact;
        // ContactUpdate is posted only when the unread count actually changes.
        if (contact.getStats().getUnreadCount() > 0) {
            contact.getStats().setUnreadCount(0);
            eventBus.post(new ContactUpdate(contact));
        }
    }

    @Override
    public void closeChat(Contact contact) {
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
        // A concurrent set, so the simulation can iterate it while other calls add or remove
        // contacts.
        contacts = Collections.newSetFromMap(new ConcurrentHashMap<Contact, Boolean>());
        for (int i=0; i<TextRotator.getInstance().getNames().size(); i++)
            contacts.add(createRandomContact());
        messagesByContact = new ConcurrentHashMap<>();
        // Prepare chat history for default contact
        Contact contact = getContactByName("DemoFriend");
        List<ChatMessage> history = new ArrayList<>();
        // 450 messages, each one hour after the previous, so the seeded history spans 450 hours.
        for (int i=0; i<450; i++) {
            history.add(new ChatMessage(contact, TextRotator.getInstance().nextLine(),
                nextTimestamp(), false, random.nextBoolean() ? 1 : 2));
        }
        messagesByContact.put(contact, history);
    }

    private Contact createRandomContact() {
        String nickName = TextRotator.getInstance().nextName();
        String id = String.valueOf(nextId());
        // Gateway is a string from "1" to "15".
        String gateway = String.valueOf(random.nextInt(15)+1);
        PresenceState presence = random.nextBoolean() ? PresenceState.Offline : PresenceState.Online;
        // About one contact in five starts flagged.
        boolean flag = random.nextInt(5) == 0;
        ContactStats stats = new ContactStats();
        return new Contact(id, nickName, gateway, presence, "", "", flag, stats);
    }

    private Contact pickRandomContact() {
        List<Contact> list = new ArrayList<>(contacts);
        // contacts must not be empty, because Random.nextInt(0) throws IllegalArgumentException.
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
                contact.setPresence(contact.getPresence() == PresenceState.Offline ?
                        PresenceState.Online : PresenceState.Offline);
                eventBus.post(new ContactRemoval(contact));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                Contact contact = getContactByName("DemoFriend");
                ChatMessage message = new ChatMessage(contact,
                    TextRotator.getInstance().nextLine(), nextTimestamp(),
                    !activeContact.equals(contact), 2);
                contact.getStats().addMessage(message);
                if (message.isUnread())
                    contact.getStats().incrementUnreadCount();
                addMessage(contact, message);
                eventBus.post(new MessageHolder(message));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                eventBus.post(new IdHolder(getUnreadCount()));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                Contact contact = pickRandomContact();
                contact.setGateway(String.valueOf(random.nextInt(15)+1));
                eventBus.post(new ContactRequest(contact));
            }
        });

    }

    private void addMessage(Contact contact, ChatMessage message) {
        // The list is created on the first message for a contact.
        if (!messagesByContact.containsKey(contact)) {
            messagesByContact.put(contact, new ArrayList<ChatMessage>());
        }
        messagesByContact.get(contact).add(message);
    }

    private Date nextTimestamp() {
        // Adds 3600*1000 ms, so each timestamp is exactly one hour after the last one, starting
        // from construction time.
        lastTime = new Date(lastTime.getTime()+3600*1000);
        return lastTime;
    }

    private int nextId() {
        // Post-increment, so the first id is 0.
        return idCounter++;
    }

    private int indexOfRequest(String id) {
        for (int i=0; i<requests.size(); i++) {
            if (requests.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

}
