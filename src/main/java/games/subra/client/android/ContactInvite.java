/*
 * Contact event with no extra fields; only its type sets it apart.
 */
package games.subra.client.android;

public class ContactInvite extends ContactEventBase {
    public ContactInvite(Contact contact) {
        super(contact);
    }
}
