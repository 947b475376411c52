/*
 * Contact event that adds one boolean, fixed at construction.
 */
package games.subra.client.android;

public class ContactFlagEvent extends ContactEventBase {

    private boolean flag;

    public ContactFlagEvent(Contact contact, boolean flag) {
        super(contact);
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
