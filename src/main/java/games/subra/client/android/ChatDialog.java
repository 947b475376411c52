package games.subra.client.android;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;

import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;

/**
 * Dialog for room chat messages.
 */
public class ChatDialog extends RoomDialogFragment implements RoomChatAdapter.OnMessageSelectedListener {
    private RecyclerView messageList;
    /**
     * Created in setupContent. onStart and the event handlers rely on it already existing.
     */
    private RoomChatAdapter messageAdapter;

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.room_chat);
    }

    @Override
    protected void setupContent(LayoutInflater inflater, ViewGroup parent) {
        createView(inflater, parent);
    }

    /**
     * Reloads the whole list on each start, replacing whatever the adapter held, so messages that
     * arrived while stopped appear.
     */
    @Override
    public void onStart() {
        super.onStart();

        loadMessages();
    }

    @EventSubscriber
    public void onMessageReceived(EntryHolder holder) {
        messageAdapter.addMessage(holder.getEntry());
    }

    @EventSubscriber
    public void onUserEntered(PlayerJoinedEvent holder) {
        messageAdapter.addUserEntered(holder.getThread());
    }

    @EventSubscriber
    public void onUserExited(PlayerLeftEvent holder) {
        messageAdapter.addUserExited(holder.getThread());
    }

    @EventSubscriber
    public void onRoomStateChanged(SettingsHolder holder) {
        // Close the chat when it gets disabled.
        if (!holder.getSettings().isEnabled() && !getActivity().isDestroyed())
            dismiss();
    }

    @Override
    public void onMessageSelected(MessageEntry entry) {
        // Tapping any chat message opens the actions for its sender.
        UserActionDialog.newInstance(entry.getThread().getId(), entry.getThread().getTitle()).show(getFragmentManager(), "user_action");
    }

    /**
     * Sets the contents of this fragment.
     */
    private View createView(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot set to true, inflate returns parent rather than the layout root. The
        // lookups below still find the children inside parent.
        View v = inflater.inflate(R.layout.fragment_room_chat, parent, true);

        // The message list must be set up before the scroll button, because that setup reads
        // messageList.
        setupMessageList(v);
        setupInputBar(v);
        setupScrollButton(v);

        return v;
    }

    /**
     * Sets the message list.
     */
    private void setupMessageList(View v) {
        messageList = v.findViewById(R.id.list);

        messageAdapter = new RoomChatAdapter(messageList);
        messageAdapter.setListener(this);

        messageList.addOnScrollListener(new AutoScrollListener(messageList));
    }

    /**
     * Sets the message input bar.
     */
    private void setupInputBar(View v) {
        final ViewGroup root = v.findViewById(R.id.root);
        final EmojiEditText inputField = v.findViewById(R.id.msg);
        final ImageButton emojiButton = v.findViewById(R.id.emoji);
        ImageButton sendButton = v.findViewById(R.id.send);

        // Initialize emoji keyboard.
        final EmojiPopup emojiPopup = EmojiPopup.Builder.fromRootView(root).setOnEmojiPopupShownListener(
                new OnEmojiPopupShownListener() {
                    @Override
                    public void onEmojiPopupShown() {
                        emojiButton.setImageResource(R.drawable.ic_keyboard);
                    }
                }
        ).setOnEmojiPopupDismissListener(
                new OnEmojiPopupDismissListener() {
                    @Override
                    public void onEmojiPopupDismiss() {
                        emojiButton.setImageResource(R.drawable.ic_insert_emoticon_black_24dp);
                    }
                }
        ).build(inputField);

        emojiButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.emoji_icons), PorterDuff.Mode.SRC_IN);
        // Show or hide emoji keyboard on emoji button click.
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiPopup.toggle();
            }
        });

        // Send message.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input is not sent, but the field is cleared either way.
                String msg = inputField.getText().toString().trim();

                if (!msg.equals(""))
                    component.getConversation().sendMessage(msg);

                inputField.setText("");
            }
        });

        // Request focus to the input field and show keyboard.
        inputField.requestFocus();
        // The keyboard is forced open together with the focused input field as the dialog opens.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Show/Hide the scroll button by scroll events.
     */
    private void setupScrollButton(View v) {
        final FloatingActionButton fabGoDown = v.findViewById(R.id.fabGoDown);
        messageList.addOnScrollListener(new FabScrollListener(fabGoDown));

        fabGoDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scroll list to the bottom.
                messageList.scrollToPosition(messageList.getAdapter().getItemCount() - 1);
            }
        });
    }

    /**
     * Loads messages to the list.
     */
    private void loadMessages() {
        // Replaces the full list. setMessages works out the grouping again from scratch.
        messageAdapter.setMessages(component.getConversation().getMessageEntries());
    }
}
