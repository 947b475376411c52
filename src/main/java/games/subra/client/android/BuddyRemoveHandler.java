/*
 * On buddy removal, drops the buddy's stored history and unread entry if an entry exists. It then
 * posts a Contact built after that removal, so its stats are fresh and empty.
 */
package games.subra.client.android;

public class BuddyRemoveHandler extends BaseHandler<BuddyManager> {
    public BuddyRemoveHandler(BuddyManager module) {
        super(module);
    }

    @Override
    public void onEvent(BusEvent event) {
        BuddyImpl raw = (BuddyImpl) event.getArguments().get("buddy");
        // History is removed only when an unread entry exists, so a removed buddy without one
        // keeps its stored messages.
        if (this.module.getUnreadCounts().containsKey(raw.getName())) {
            this.module.getBuddyStore().removeHistory(raw.getName());
            this.module.getUnreadCounts().remove(raw.getName());
        }
        Contact removed = BuddyFactory.buildBuddy(raw, this.module.getUnreadCounts());
        send(new ContactEvent(removed));
    }
}
