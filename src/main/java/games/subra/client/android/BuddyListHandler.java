/*
 * Replaces the buddy manager's pending-message list with one entry built from each element of the
 * reply's "lst" array, then signals that buddy requests are loaded.
 */
package games.subra.client.android;

public class BuddyListHandler extends BaseHandler<BuddyManager>
{
    public BuddyListHandler(final BuddyManager manager) {
        super(manager);
    }
    
    @Override
    public void onVariable(final String command, final DataType data) {
        final AmfValue entries = data.getArray("lst");
        // Clearing first makes each reply a full replacement, so an empty array leaves no pending
        // messages but still sends the event.
        this.module.getPendingMessages().clear();
        for (int i = 0; i < entries.size(); ++i) {
            this.module.getPendingMessages().add(PendingMessageFactory.buildPendingMessage(entries.getObjectAt(i), this.module));
        }
        this.send(new BuddyRequestsLoadedEvent());
    }
}
