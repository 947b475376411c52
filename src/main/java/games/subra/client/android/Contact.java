/*
 * Holds one buddy: its id, display name, avatar, presence, status text, room, stranger flag, a
 * selection flag and message stats. Identity is the id alone. equals, hashCode and compareContacts
 * all key on it, so two objects with the same id but different names count as one in sets, maps
 * and sorted collections. Sorting reads the latest message kept in the stats, so stats must be
 * non-null for any contact that gets compared.
 */
package games.subra.client.android;

public class Contact implements Comparable {

    /**
     * Shared placeholder with an empty id. isEmptyContact compares ids, so it matches any contact
     * whose id equals this one's, not just this instance.
     */
    public static final Contact EMPTY = new Contact("", "", "", PresenceState.Offline, "", "", true, new ContactStats());

    private String id;
    private String name;
    private String avatar;
    private PresenceState presence;
    private String statusText;
    private String room;
    private boolean stranger;
    /**
     * The constructor does not set this, so every contact starts unselected.
     */
    private boolean selected;
    private ContactStats stats;

    @Override
    public int compareTo(Object contact) {
        // Throws ClassCastException when given anything other than a Contact.
        return compareContacts((Contact) contact);
    }

    public Contact(String id, String name, String avatar, PresenceState presence, String statusText, String room, boolean stranger, ContactStats stats) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.presence = presence;
        this.statusText = statusText;
        this.room = room;
        this.stranger = stranger;
        this.stats = stats;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public PresenceState getPresence() {
        return presence;
    }

    public void setPresence(PresenceState presence) {
        this.presence = presence;
    }

    /**
     * Derived from presence, not from the stranger flag; EMPTY is Offline here although its flag is
     * true.
     */
    public boolean isOnline() {
        return presence == PresenceState.Online;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    /**
     * Throws NullPointerException if room is null.
     */
    public boolean isInRoom() {
        return !room.equals("");
    }

    public void setStranger(boolean stranger) {
        this.stranger = stranger;
    }

    public boolean isStranger() {
        return stranger;
    }

    public ContactStats getStats() {
        return stats;
    }

    @Override
    public int hashCode() {
        // Agrees with equals because both use only the id; a null id makes these methods throw
        // NullPointerException.
        return id.hashCode();
    }

    @Override
    public boolean equals(Object contact) {
        return contact instanceof Contact && ((Contact) contact).id.equals(id);
    }

    // contacts with a message come first, newest first; the rest are ordered by id
    public int compareContacts(Contact contact) {
        // Example: A's message time is later than B's, so comparing the times gives a positive
        // value, negation turns it negative, and A sorts first. Contact C with no message against
        // A returns 1, so C comes after A. Two contacts without messages fall back to id order.
        return contact.id.equals(id) ? 0 : getStats().getGroup() == null ? contact.getStats().getGroup() == null ?
                id.compareTo(contact.getId()) : 1 : contact.getStats().getGroup() == null ? -1 : !getStats().
                getGroup().getTime().equals(contact.getStats().getGroup().getTime()) ? -getStats().getGroup().getTime().compareTo(contact.getStats().getGroup().getTime()) :
                id.compareTo(contact.getId());
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEmptyContact() {
        // Compares by id, so a contact built with the same id as EMPTY also counts as empty.
        return this.equals(EMPTY);
    }
}
