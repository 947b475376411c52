/*
 * Contact event with no added data; only its type distinguishes it.
 */
package games.subra.client.android;

public class ContactUpdate extends ContactEventBase {
    public ContactUpdate(Contact contact) {
        super(contact);
    }
}
