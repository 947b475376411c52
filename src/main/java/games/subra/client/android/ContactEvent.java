/*
 * Event that carries one Contact. It does not extend ContactEventBase.
 */
package games.subra.client.android;

public class ContactEvent {

    private Contact contact;

    public ContactEvent(Contact contact) {
        this.contact = contact;
    }

    public Contact getContact() {
        return contact;
    }
}
