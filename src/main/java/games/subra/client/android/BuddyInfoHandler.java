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
            this.send(new ContactEventBase(BuddyFactory.buildBuddy(buddy, ((BuddyManager)this.module).getUnreadCounts())));
        }
    }
}
