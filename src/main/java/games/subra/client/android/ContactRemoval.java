/*
 * Contact event with no added data; only its type distinguishes it.
 */
package games.subra.client.android;

public class ContactRemoval extends ContactEventBase {
    public ContactRemoval(Contact contact) {
        super(contact);
    }
}
