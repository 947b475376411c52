package games.subra.client.android;

public class BuddyInfoHandler extends BaseHandler<BuddyManager>
{
    public BuddyInfoHandler(final BuddyManager manager) {
        super(manager);
    }
    
    @Override
    public void onEvent(final BusEvent event) {
        final BuddyImpl buddy = (BuddyImpl)event.getArguments().get("buddy");
        // An event with no buddy entry is dropped, and nothing is sent.
        if (buddy != null) {
            final Contact contact = BuddyFactory.buildBuddy(buddy, this.module.getUnreadCounts());
            // A change of presence goes out as ContactRemoval, which the room's invite list follows.
            this.send(event.getType().equals("buddyOnlineStateChange") ? new ContactRemoval(contact) : new ContactEventBase(contact));
        }
    }
}
