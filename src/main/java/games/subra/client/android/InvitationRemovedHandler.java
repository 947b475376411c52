/*
 * Rebuilds the invitation from the event data, removes it from the pending list and posts it;
 * List.remove matches by equals, and the object here is newly built.
 */
package games.subra.client.android;

public class InvitationRemovedHandler extends BaseHandler<BuddyManager> {
    public InvitationRemovedHandler(BuddyManager module) {
        super(module);
    }

    @Override
    public void onVariable(String room, DataType data) {
        UserInfo info = PendingMessageFactory.buildPendingMessage(data, this.module);
        this.module.getPendingMessages().remove(info);
        send(new ThreadHolder(info));
    }
}
