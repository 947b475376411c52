package games.subra.client.android;

public class BuddyStatusHandler extends BaseHandler<BuddyManager>
{
    public BuddyStatusHandler(final BuddyManager manager) {
        super(manager);
    }
    
    @Override
    public void onVariable(final String command, final DataType data) {
        final String buddyName = data.getString("buddy");
        final boolean status = data.getBool("status");
        // The buddy is looked up by name when the event arrives, and the status flag is passed on
        // unchanged; a typist who is not a buddy (Contact.EMPTY) is not passed on.
        final Contact buddy = this.module.getBuddy(buddyName);
        if (!buddy.isEmptyContact())
            this.send(new ContactFlagEvent(buddy, status));
    }
}
