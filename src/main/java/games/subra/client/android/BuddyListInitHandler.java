package games.subra.client.android;

import java.util.ArrayList;
import java.util.Map;

public class BuddyListInitHandler extends BaseHandler<BuddyManager> {
    public BuddyListInitHandler(BuddyManager module) {
        super(module);
    }

    @Override
    public void onEvent(BusEvent event) {
        // Counts come from the history store. Owners no longer in the buddy list lose their count
        // and their stored history, then this map replaces the manager's map.
        Map<String, ContactStats> unreadCounts = this.module.getBuddyStore().getUnreadCounts();
        // iterate over a copy of the keys so entries of users no longer in the buddy list can be removed
        for (String owner : new ArrayList<>(unreadCounts.keySet())) {
            if (!this.module.getConnection().getBuddyManager().hasBuddy(owner)) {
                unreadCounts.remove(owner);
                this.module.removeBuddy(owner);
            }
        }
        this.module.setUnreadCounts(unreadCounts);
        send(new BuddyListLoadedEvent());
    }
}
