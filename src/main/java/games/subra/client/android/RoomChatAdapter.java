package games.subra.client.android;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat message adapter for RecyclerView.
 *
 * If messages belong to the same user, they are grouped together.
 * The list is stacked from the end.
 */
class RoomChatAdapter implements OnClickListener<IItem> {
    private FastItemAdapter<IItem> adapter = new FastItemAdapter<>();
    private OnMessageSelectedListener listener;

    RoomChatAdapter(RecyclerView messageList) {
        // Registers this class as the click listener so taps reach OnMessageSelectedListener.
        adapter.withOnClickListener(this);

        messageList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(messageList.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end keeps the newest message at the bottom and anchors short lists to
        // the bottom.
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
    }

    void setListener(OnMessageSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets chat messages in the list.
     */
    public void setMessages(List<MessageEntry> messages) {
        List<IItem> items = new ArrayList<>();

        // Set variable for grouping by username.
        ThreadInfo lastUser = null;
        for (MessageEntry message : messages) {
            // For the first message lastUser is null, so it starts a group.
            if (message.getThread().equals(lastUser))
                items.add(new UserMessageItem(message));
            else items.add(new TopMessageItem(message));
            // Example: senders A, A, B, A give Top, User, Top, Top.
            lastUser = message.getThread();
        }

        // Update dataset.
        if (adapter.getItemCount() > 0)
            adapter.clear();
        adapter.add(items);
    }

    /**
     * Adds a chat message to the end of the list.
     */
    void addMessage(MessageEntry message) {
        // Get last message in the list.
        IItem lastItem = adapter.getItem(adapter.getItemCount() - 1);
        ThreadInfo lastUser = null;
        // Only chat items carry a user. After an enter or exit notice lastUser stays null, so the
        // next message starts a new group that shows the nickname.
        if (lastItem != null && lastItem instanceof MessageEntryItem) {
            MessageEntryItem messageItem = (MessageEntryItem) lastItem;
            lastUser = messageItem.getMessage().getThread();
        }

        if (lastUser == null || !message.getThread().equals(lastUser))
            adapter.add(new TopMessageItem(message));
        else adapter.add(new UserMessageItem(message));
    }

    /**
     * Adds a user entered message to the end of the list.
     */
    void addUserEntered(ThreadInfo user) {
        adapter.add(new EnterExitMessageItem(user.getTitle(), true));
    }

    /**
     * Adds a user exit message to the end of the list.
     */
    void addUserExited(ThreadInfo user) {
        adapter.add(new EnterExitMessageItem(user.getTitle(), false));
    }

    @Override
    public boolean onClick(View v, IAdapter<IItem> source, IItem item, int pos) {
        // Enter and exit notices are ignored. Returning false leaves the click unconsumed.
        if (item instanceof MessageEntryItem && listener != null)
            listener.onMessageSelected(((MessageEntryItem) item).getMessage());

        return false;
    }

    /**
     * Selection listener.
     */
    interface OnMessageSelectedListener {
        void onMessageSelected(MessageEntry message);
    }
}
