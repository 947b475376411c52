/*
 * Wrapper that holds one Contact, set once in the constructor.
 */
package games.subra.client.android;

public class ContactHolder {

    private Contact contact;

    public ContactHolder(Contact contact) {
        this.contact = contact;
    }

    public Contact getContact() {
        return contact;
    }
}
