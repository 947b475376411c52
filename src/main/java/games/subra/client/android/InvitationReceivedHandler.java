/*
 * Builds a pending invitation from the event data, appends it to BuddyManager's list that
 * countPendingMessages and BuddyAddHandler read, and posts it.
 */
package games.subra.client.android;

public class InvitationReceivedHandler extends BaseHandler<BuddyManager> {
    public InvitationReceivedHandler(BuddyManager module) {
        super(module);
    }

    @Override
    public void onVariable(String room, DataType data) {
        UserInfo info = PendingMessageFactory.buildPendingMessage(data, this.module);
        this.module.getPendingMessages().add(info);
        send(new ThreadEvent(info));
    }
}
