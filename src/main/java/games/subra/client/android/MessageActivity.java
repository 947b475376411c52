/*
 * Shows the chat with one buddy: a header with avatar, presence and name, an optional bar for
 * acting on a stranger, the message list, and an input with an emoji popup. The buddy is looked up
 * from the intent in loadMessages, which runs from onDisconnected. Later events replace the buddy
 * when the same contact is updated and close the screen when it is removed. Loaded pages, new
 * messages and typing flags arrive as subscribed events filtered to this buddy. Scroll callbacks
 * mark the buddy as current in the contact DAO and request older pages, while input callbacks
 * forward typing and sends.
 */
package games.subra.client.android;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;

import java.util.List;

public class MessageActivity extends ReconnectActivity
        implements View.OnClickListener, ChatScrollCallback, MessageInputListener {
    private ImageView avatarView;
    private AvatarPresenceView presenceView;
    private TextView nameView;
    private View typingView;
    private ImageButton emojiButton;
    private EmojiPopup emojiPopup;
    private ViewGroup strangerBox;
    private TextView strangerText;
    private ChatMessageList messageList;
    private Contact buddy;
    private ScrollToBottomController scrollController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
        // After the base class's handling, the buddy and header are refreshed, and messages are
        // either loaded or caught up.
        loadMessages();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Home goes back, and every item is still passed to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stranger_add:
                appComponent.getContactDao().requestAddBuddy(buddy.getId());
                // Each stranger choice hides the bar; adding and blocking also send a request to
                // the DAO first.
                strangerBox.setVisibility(View.GONE);

                break;
            case R.id.stranger_block:
                appComponent.getContactDao().requestBlockBuddy(buddy.getId());
                strangerBox.setVisibility(View.GONE);
                break;
            case R.id.stranger_none:
                strangerBox.setVisibility(View.GONE);
                break;
        }
    }

    @EventSubscriber
    public void onBuddyUpdated(ContactEventBase event) {
        if (event.getContact().equals(buddy)) {
            // The equal contact from the event replaces the held one, so the header is redrawn
            // from its data.
            buddy = event.getContact();
            updateHeader();
        }
    }

    @EventSubscriber
    public void onBuddyRemoved(ContactEvent event) {
        if (event.getContact().equals(buddy)) {
            finish();
        }
    }

    @EventSubscriber
    public void onTypingChanged(ContactFlagEvent event) {
        if (event.getContact().equals(buddy)) {
            typingView.setVisibility(event.isFlag() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @EventSubscriber
    public void onMessageStatusChanged(ContactGroup event) {
        if (event.getContact().equals(buddy)) {
            // A full page means older messages may remain, so reaching the top loads the next
            // page; the page goes above the rows already shown.
            scrollController.setAutoScrollEnabled(event.hasMore());
            messageList.setMessages(event.getMessages());
        }
    }

    @EventSubscriber
    public void onMessageReceived(MessageHolder event) {
        if (event.getMessage().getContact().equals(buddy)) {
            // Each received message goes after the last shown one and is grouped by author against
            // it.
            messageList.addMessage(event.getMessage());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen clears this buddy as current in the DAO, the same as losing
        // scrollability.
        onNotScrollable();
    }


    //region ScrollToBottom Interface
    @Override
    public void onLoadMore() {
        // The offset is the number of rows already shown and the page size is 50, so the second
        // page starts at 50.
        appComponent.getContactDao().loadMessages(buddy, messageList.getMessageCount(), 50);
    }

    @Override
    public void onScrollable() {
        appComponent.getContactDao().setCurrentBuddy(buddy);
    }

    @Override
    public void onNotScrollable() {
        appComponent.getContactDao().clearCurrentBuddy(buddy);
    }
    //endregion

    //region MessageInput Interface
    @Override
    public void onTypingStarted() {
        appComponent.getContactDao().startTyping(buddy);
    }

    @Override
    public void onTypingStopped() {
        appComponent.getContactDao().stopTyping(buddy);
    }

    @Override
    public void onSend(String text) {
        appComponent.getContactDao().sendMessage(buddy, text);
    }

    private void initLayout() {
        setContentView(R.layout.activity_message);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_chat));
        bindViews();
        setupMessageList();
    }

    private void loadMessages() {
        // The buddy is read again from the intent each time, then the header shows it.
        buddy = getBuddyFromIntent();
        updateHeader();
        ChatMessage newestMessage = messageList.getLastMessage();
        // An empty list asks for the newest page of 50, posted to a Handler on this thread so the
        // request runs after the current call returns.
        if (newestMessage == null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    appComponent.getContactDao().loadMessages(buddy, 0, 50);
                }
            });
        } else {
            // Otherwise only messages newer than the last shown one's time are fetched directly
            // and appended in order.
            List<ChatMessage> newMessages = appComponent.getContactDao().loadMessagesSince(buddy, newestMessage.getTime());
            messageList.appendMessages(newMessages);
        }
    }

    private void updateHeader() {
        GameManager.getNetworkComponent(this).loadImage(buddy.getAvatar(), avatarView);
        presenceView.setPresence(buddy.getPresence());
        nameView.setText(buddy.getName());
        // The stranger bar follows the buddy's stranger flag on every header refresh, so a bar
        // that was dismissed earlier can reappear.
        if (buddy.isStranger()) {
            strangerText.setText(getString(R.string.buddy_is_stranger));
            strangerBox.setVisibility(View.VISIBLE);
        } else {
            strangerBox.setVisibility(View.GONE);
        }

    }

    private Contact getBuddyFromIntent() {
        // The key buddyName carries the contact id set by BuddyListActivity.openChat.
        String buddyName = getIntent().getStringExtra("buddyName");
        return appComponent.getContactDao().getBuddy(buddyName);
    }

    private void bindViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The toolbar shows the buddy's header instead of a title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        ViewGroup chatWindow = findViewById(R.id.root);
        avatarView = findViewById(R.id.avatar);
        presenceView = findViewById(R.id.presence);
        nameView = findViewById(R.id.name);
        typingView = findViewById(R.id.typing);
        MessageInputField inputField = findViewById(R.id.msg);
        emojiButton = findViewById(R.id.emoji);
        strangerBox = findViewById(R.id.stranger_box);
        strangerText = findViewById(R.id.stranger_text);
        findViewById(R.id.stranger_add).setOnClickListener(this);
        findViewById(R.id.stranger_block).setOnClickListener(this);
        findViewById(R.id.stranger_none).setOnClickListener(this);

        emojiButton.setColorFilter(ContextCompat.getColor(this, R.color.emoji_icons), PorterDuff.Mode.SRC_IN);
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // emojiPopup is read only when the button is clicked, so it can be built later in
                // this method.
                emojiPopup.toggle();
            }
        });
        presenceView.setAvatarImageView(avatarView);

        ImageView sendButton = findViewById(R.id.send);
        // The watcher links the input field and send button to this activity's
        // MessageInputListener callbacks.
        new MessageInputWatcher(inputField, sendButton, this);

        // The popup is rooted at the chat window and switches the button icon between keyboard and
        // emoji as it shows and hides.
        emojiPopup = EmojiPopup.Builder.fromRootView(chatWindow)
                .setOnEmojiPopupShownListener(new OnEmojiPopupShownListener() {
                    @Override
                    public void onEmojiPopupShown() {
                        emojiButton.setImageResource(R.drawable.ic_keyboard);
                    }
                })
                .setOnEmojiPopupDismissListener(new OnEmojiPopupDismissListener() {
                    @Override
                    public void onEmojiPopupDismiss() {
                        emojiButton.setImageResource(R.drawable.ic_insert_emoticon_black_24dp);
                    }
                })
                .build(inputField);
    }

    private void setupMessageList() {
        RecyclerView rv = findViewById(R.id.list);
        FloatingActionButton fabGoDown = findViewById(R.id.fabGoDown);
        messageList = new ChatMessageList(rv);
        // The controller gets the list, the go-down button, and this activity as its
        // ChatScrollCallback.
        scrollController = new ScrollToBottomController(rv, fabGoDown, this);
    }

}
