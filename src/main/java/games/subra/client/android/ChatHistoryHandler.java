/*
 * Turns each entry of the reply's "lst" array into a ChatMessage, saves the whole batch in the
 * buddy store, then replaces the manager's unread counts with the ones the store reports.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.Date;

public class ChatHistoryHandler extends BaseHandler<BuddyManager>
{
    public ChatHistoryHandler(final BuddyManager manager) {
        super(manager);
    }
    
    @Override
    public void onVariable(final String command, final DataType data) {
        final AmfValue entries = data.getArray("lst");
        final ArrayList<ChatMessage> list = new ArrayList<ChatMessage>();
        for (int i = 0; i < entries.size(); ++i) {
            list.add(this.buildMessage(entries.getObjectAt(i)));
        }
        this.module.getBuddyStore().saveMessages(list);
        // Runs after saveMessages, so the counts are read back from the store once the batch has
        // been handed to it.
        this.module.setUnreadCounts(this.module.getBuddyStore().getUnreadCounts());
    }
    
    private ChatMessage buildMessage(final DataType data) {
        // The sender is found by the "from" name through the connection's buddy manager, and
        // "time" goes straight to Date(long), which takes milliseconds since the epoch.
        return new ChatMessage(BuddyFactory.buildBuddy(this.module.getConnection().getBuddyManager().findBuddy(data.getString("from")), this.module.getUnreadCounts()), data.getString("msg"), new Date(data.getLong("time")), true, 2);
    }
}
