package games.subra.client.android;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MessageActivity extends ReconnectActivity
        implements View.OnClickListener, ChatScrollCallback, MessageInputListener {
    private ImageView avatarView;
    private AvatarPresenceView presenceView;
    private TextView nameView;
    private View typingView;
    private ImageButton emojiButton;
    private agu emojiPopup;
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
        // buddy is assigned only in loadMessages. Before then it is null, and the event handlers
        // below match no event.
        super.onDisconnected();
        loadMessages();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stranger_add:
                // The contact is added by name, not by id.
                appComponent.getBuddyManager().addBuddy(buddy.getName());
                strangerBox.setVisibility(View.GONE);

                break;
            case R.id.stranger_none:
                strangerBox.setVisibility(View.GONE);
                break;
        }
    }

    @EventSubscriber
    public void onBuddyUpdated(ContactEventBase event) {
        if (event.getBuddy().equals(buddy)) {
            // The stored contact is replaced so the header shows the updated one.
            buddy = event.getBuddy();
            updateHeader();
        }
    }

    @EventSubscriber
    public void onBuddyRemoved(ContactEvent event) {
        if (event.getBuddy().equals(buddy)) {
            finish();
        }
    }

    @EventSubscriber
    public void onTypingChanged(ContactFlagEvent event) {
        if (event.getBuddy().equals(buddy)) {
            // INVISIBLE keeps the indicator's space, so the header does not shift while typing
            // toggles.
            typingView.setVisibility(event.isTyping() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @EventSubscriber
    public void onMessageStatusChanged(ContactGroup event) {
        if (event.getBuddy().equals(buddy)) {
            // The auto-scroll setting is applied before the message is added, so it covers this
            // insertion.
            scrollController.setAutoScrollEnabled(event.shouldAutoScroll());
            messageList.addMessage(event.getMessage());
        }
    }

    @EventSubscriber
    public void onMessageReceived(MessageHolder event) {
        if (event.getMessage().getBuddy().equals(buddy)) {
            messageList.addMessage(event.getMessage());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The buddy manager is told the chat is no longer visible once the screen stops.
        onNotScrollable();
    }


    //region ScrollToBottom Interface
    @Override
    public void onLoadMore() {
        // Pages of 50 are loaded, and the offset is the number of rows already in the list.
        appComponent.getBuddyManager().loadMessages(buddy, messageList.getMessageCount(), 50);
    }

    @Override
    public void onScrollable() {
        appComponent.getBuddyManager().notifyScrollable(buddy);
    }

    @Override
    public void onNotScrollable() {
        appComponent.getBuddyManager().notifyNotScrollable(buddy);
    }
    //endregion

    //region MessageInput Interface
    @Override
    public void onTypingStarted() {
        appComponent.getBuddyManager().notifyTypingStarted(buddy);
    }

    @Override
    public void onTypingStopped() {
        appComponent.getBuddyManager().notifyTypingStopped(buddy);
    }

    @Override
    public void onSend(String text) {
        appComponent.getBuddyManager().sendMessage(buddy, text);
    }

    private void initLayout() {
        setContentView(R.layout.activity_message);
        getWindow().setBackgroundDrawable(ContextHelper.getDrawable(this, R.drawable.bg_chat));
        bindViews();
        setupMessageList();
    }

    private void loadMessages() {
        buddy = getBuddyFromIntent();
        updateHeader();
        ChatMessage newestMessage = messageList.getLastMessage();
        // An empty list loads the first 50 messages, posted to run later on this thread's looper.
        // Otherwise only messages newer than the last one shown are appended.
        if (newestMessage == null) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    appComponent.getBuddyManager().loadMessages(buddy, 0, 50);
                }
            });
        } else {
            // getLastMessage is also null when the newest row is a system message, so that case
            // takes the full-reload branch.
            List<ChatMessage> newMessages = appComponent.getBuddyManager().getMessagesSince(buddy, newestMessage.getTimestamp());
            messageList.appendMessages(newMessages);
        }
    }

    private void updateHeader() {
        GameManager.getNetworkComponent(this).loadAvatar(buddy.getStatus(), avatarView);
        presenceView.setPresence(buddy.getPresence());
        nameView.setText(buddy.getName());
        // A set flag shows the stranger banner, and its buttons both hide it.
        if (buddy.isOnlineFlag()) {
            strangerText.setText(getString(R.string.buddy_is_stranger));
            strangerBox.setVisibility(View.VISIBLE);
        } else {
            strangerBox.setVisibility(View.GONE);
        }

    }

    private Contact getBuddyFromIntent() {
        String buddyName = getIntent().getStringExtra("buddyName");
        return appComponent.getBuddyManager().getBuddy(buddyName);
    }

    private void bindViews() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        ViewGroup chatWindow = (ViewGroup) findViewById(R.id.root);
        avatarView = (ImageView) findViewById(R.id.avatar);
        presenceView = (AvatarPresenceView) findViewById(R.id.presence);
        nameView = (TextView) findViewById(R.id.name);
        typingView = findViewById(R.id.typing);
        MessageInputField inputField = (MessageInputField) findViewById(R.id.msg);
        emojiButton = (ImageButton) findViewById(R.id.emoji);
        strangerBox = (ViewGroup) findViewById(R.id.stranger_box);
        strangerText = (TextView) findViewById(R.id.stranger_text);
        findViewById(R.id.stranger_add).setOnClickListener(this);
        findViewById(R.id.stranger_block).setOnClickListener(this);
        findViewById(R.id.stranger_none).setOnClickListener(this);

        emojiButton.setColorFilter(ContextHelper.getColor(this, R.color.emoji_icons), PorterDuff.Mode.SRC_IN);
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiPopup.a();
            }
        });
        presenceView.setAvatarImageView(avatarView);

        ImageView sendButton = (ImageView) findViewById(R.id.send);
        new MessageInputWatcher(inputField, sendButton, this);

        // The two callbacks swap the emoji button's icon between the keyboard icon and the emoji
        // icon.
        emojiPopup = agu.a.a(chatWindow)
                .a(new aia() {
                    @Override
                    public void a() {
                        emojiButton.setImageResource(R.drawable.ic_keyboard);
                    }
                })
                .a(new ahz() {
                    @Override
                    public void a() {
                        emojiButton.setImageResource(R.drawable.ic_insert_emoticon_black_24dp);
                    }
                })
                .a(inputField);
    }

    private void setupMessageList() {
        RecyclerView rv = (RecyclerView) findViewById(R.id.list);
        FloatingActionButton fabGoDown = (FloatingActionButton) findViewById(R.id.fabGoDown);
        messageList = new ChatMessageList(rv);
        scrollController = new ScrollToBottomController(rv, fabGoDown, this);
    }

}
