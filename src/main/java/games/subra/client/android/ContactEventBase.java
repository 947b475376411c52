/*
 * Base for contact events; holds the contact, which is set once.
 */
package games.subra.client.android;

public class ContactEventBase {

    private Contact contact;

    public ContactEventBase(Contact contact) {
        this.contact = contact;
    }

    public Contact getContact() {
        return contact;
    }
}
