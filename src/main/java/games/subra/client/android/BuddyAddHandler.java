/*
 * When a buddy is added, posts its Contact. If a pending invitation has that buddy as its peer, it
 * takes that invitation out of the pending list and posts it too.
 */
package games.subra.client.android;

import java.util.Iterator;

public class BuddyAddHandler extends BaseHandler<BuddyManager> {
    public BuddyAddHandler(BuddyManager module) {
        super(module);
    }

    @Override
    public void onEvent(BusEvent event) {
        // Stats come from the manager's unread map, so a buddy with earlier unread messages keeps
        // its count.
        Contact contact = BuddyFactory.buildBuddy((BuddyImpl) event.getArguments().get("buddy"), this.module.getUnreadCounts());
        send(new ContactHolder(contact));
        UserInfo thread = findPendingMessage(contact);
        if (thread != null) {
            this.module.getPendingMessages().remove(thread);
            send(new ThreadHolder(thread));
        }
    }

    private UserInfo findPendingMessage(Contact buddy) {
        Iterator<UserInfo> it = this.module.getPendingMessages().iterator();
        while (it.hasNext()) {
            UserInfo thread = it.next();
            // Matches on peer id only, and the first match wins, so a second invitation for the
            // same peer stays pending.
            if (thread.getPeerId().equals(buddy.getId())) {
                return thread;
            }
        }
        return null;
    }
}
