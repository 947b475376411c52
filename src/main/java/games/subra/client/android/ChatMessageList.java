/*
 * Builds and keeps the chat transcript shown in a RecyclerView, turning each ChatMessage into a
 * display item. Each message is compared with the one before it: a change of author starts a top
 * item, so consecutive messages from one side group together. Older pages go in at the top through
 * setMessages, and new messages are appended at the bottom through addMessage.
 */
package games.subra.client.android;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageList {
    private FastItemAdapter<MessageItem> messageAdapter;
    private RecyclerView messageView;

    public ChatMessageList(RecyclerView recyclerView) {
        this.messageView = recyclerView;

        messageAdapter = new FastItemAdapter<>();

        MessageListAdapter adapter = new MessageListAdapter();
        messageView.setAdapter(adapter.wrap(messageAdapter));

        LinearLayoutManager layoutManager = new LinearLayoutManager(messageView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end anchors a short conversation at the bottom of the list.
        layoutManager.setStackFromEnd(true);
        messageView.setLayoutManager(layoutManager);

        final MessageItemDecoration decoration = new MessageItemDecoration(adapter);
        messageView.addItemDecoration(decoration);
        // Only full onChanged notifications invalidate the decoration; the other change callbacks
        // are not overridden here.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidate();
            }
        });
    }

    public void setMessages(List<ChatMessage> messages) {
        List<MessageItem> uiMessages = new ArrayList<>();
        ChatMessage previousMessage = null;
        for (ChatMessage message : messages) {
            // The first message of a page has no predecessor, so it always becomes a top item;
            // mine, mine, other gives MyTop, My, OtherTop.
            uiMessages.add(createMessageItem(message, previousMessage));
            previousMessage = message;
        }
        // Inserting at 0 puts the page above the rows already shown.
        messageAdapter.add(0, uiMessages);
    }

    public void addMessage(ChatMessage message) {
        messageAdapter.add(createMessageItem(message, getLastMessage()));
    }

    public void appendMessages(List<ChatMessage> newMessages) {
        for (ChatMessage message : newMessages) {
            addMessage(message);
        }
    }

    public int getMessageCount() {
        return messageAdapter.getItemCount();
    }

    private MessageItem createMessageItem(ChatMessage message, @Nullable ChatMessage lastMessage) {
        MessageItem newItem;
        if (message.isSystemMessage()) {
            String systemMessage = BuddyMessageFormatter.formatSystemMessage(messageView.getContext(), message);
            newItem = new SystemMessageItem(systemMessage, message.getTime());
        } else {
            // True for the first message or for a switch between mine and the other side.
            boolean notSameLastAuthor = lastMessage == null || lastMessage.isMine() != message.isMine();
            if (message.isMine()) {
                newItem = notSameLastAuthor ? new MyTopMessageItem(message) : new MyMessageItem(message);
            } else {
                newItem = notSameLastAuthor ? new OtherTopMessageItem(message) : new OtherMessageItem(message);
            }
        }
        return newItem;
    }

    @Nullable
    public ChatMessage getLastMessage() {
        ChatMessage lastMessage = null;
        int lastIndex = messageAdapter.getAdapterItemCount() - 1;
        if (lastIndex >= 0) {
            // Only ChatMessageItem rows carry a message, so an empty list or a last row of another
            // type returns null, and the next message then starts a new group.
            if (messageAdapter.getAdapterItem(lastIndex) instanceof ChatMessageItem) {
                lastMessage = ((ChatMessageItem) messageAdapter.getAdapterItem(lastIndex)).getMessage();
            }
        }
        return lastMessage;
    }
}
