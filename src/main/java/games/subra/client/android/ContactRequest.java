/*
 * Contact event with no added data; only its type distinguishes it.
 */
package games.subra.client.android;

public class ContactRequest extends ContactEventBase {
    public ContactRequest(Contact contact) {
        super(contact);
    }
}
