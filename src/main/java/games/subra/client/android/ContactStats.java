/*
 * Per-contact message statistics: a counter and the message that Contact.compareContacts reads for
 * its time ordering.
 */
package games.subra.client.android;

public class ContactStats {

    private int count;
    /**
     * Stays null until setGroup is called; a null value makes the contact sort after all contacts
     * that have one.
     */
    private ChatMessage group;

    public ContactStats() {
        // Starts at zero. increment adds one with no upper bound, so past Integer.MAX_VALUE it
        // wraps negative.
        count = 0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void increment() {
        this.count = count + 1;
    }

    public ChatMessage getGroup() {
        return group;
    }

    public void setGroup(ChatMessage group) {
        this.group = group;
    }
}
