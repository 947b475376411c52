package games.subra.client.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BuddyListActivity extends ReconnectActivity
        implements AdapterHelper.ItemClickListener<BuddyListItem>,
        AdapterHelper.OnItemLongClickListener<BuddyListItem> {
    private RequestsNotificationBox notificationBox;
    private wy<BuddyListItem> buddyAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
        onLoadMore();
        notificationBox.updateNotification();
    }

    @EventSubscriber
    public void onBuddyAdded(ContactHolder event) {
        buddyAdapter.d(new BuddyListItem(event.getBuddy()));
    }

    @EventSubscriber
    public void onBuddyRemoved(ContactEvent event) {
        // Rows are found by the same hashed id that BuddyListItem uses as its stable id.
        int position = buddyAdapter.a((long) event.getBuddy().getId().hashCode());
        buddyAdapter.s(position);
    }

    @EventSubscriber
    public void onBuddyUpdated(ContactEventBase event) {
        insertBuddy(event.getBuddy());
    }

    @EventSubscriber
    public void onMessageReceived(MessageHolder event) {
        insertBuddy(event.getMessage().getBuddy());
    }

    @EventSubscriber
    public void onRequestsChanged(ThreadEvent event) {
        // Only incoming requests affect the banner.
        if (!event.getRequest().isOutgoing()) {
            notificationBox.updateNotification();
        }
    }

    @EventSubscriber
    public void onRequestCleared(ThreadHolder event) {
        if (!event.getRequest().isOutgoing()) {
            notificationBox.updateNotification();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.buddylist_toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.addBuddy:
                new AddBuddyDialogFragment().show(getSupportFragmentManager(), "add");
                break;

            case R.id.requests:
                startActivity(new Intent(this, BuddyRequestsActivity.class));
                break;

            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, including ids not handled above.
        return true;
    }

    @Override
    public boolean onBuddyClick(View view, FlexViewHolder<BuddyListItem> viewHolder, BuddyListItem item, int position) {
        openChat(item.getBuddy());
        return true;
    }

    @Override
    public boolean onBuddyLongClick(View view, FlexViewHolder<BuddyListItem> viewHolder, BuddyListItem item, int position) {
        Contact buddy = item.getBuddy();
        // The chosen option is matched by its displayed text in handleMenuAction, so these labels
        // must stay distinct.
        new sg.a(this).a((CharSequence) buddy.getName())
                .a(new CharSequence[]{
                        getString(R.string.send_message),
                        getString(R.string.buddy_clear_messages),
                        getString(R.string.remove)
                }).a(new sg.e() {
            @Override
            public void a(sg dialog, View view, int which, CharSequence text) {
                handleMenuAction(buddy, text.toString());
            }
        }).i();
        return true;
    }

    /**
     * The action is compared against the same localized strings used to build the list dialog.
     */
    private void handleMenuAction(Contact buddy, String action) {
        if (action.equals(getString(R.string.send_message))) {
            openChat(buddy);
        } else if (action.equals(getString(R.string.remove))) {
            new sg.a(this)
                    .a(R.string.buddy_remove_confirm_title)
                    .j(R.string.buddy_remove_confirm_question)
                    .s(R.string.dialog_yes)
                    .A(R.string.dialog_no)
                    .a(new sg.j() {
                        @Override
                        public void a(@NonNull sg dialog, @NonNull sc which) {
                            appComponent.getBuddyManager().removeBuddy(buddy);
                        }
                    }).i();
        } else if (action.equals(getString(R.string.buddy_clear_messages))) {
            new sg.a(this)
                    .a(R.string.buddy_clear_messages)
                    .b(getString(R.string.buddy_clear_messages_confirm))
                    .s(R.string.dialog_yes)
                    .A(R.string.dialog_no)
                    .a(new sg.j() {
                        @Override
                        public void a(@NonNull sg dialog, @NonNull sc which) {
                            appComponent.getBuddyManager().clearMessages(buddy.getId());
                            // The local stats are cleared immediately, and the row is reinserted
                            // so it shows the empty state without waiting for an event.
                            buddy.getStats().setUnreadCount(0);
                            buddy.getStats().setLastMessage(null);
                            insertBuddy(buddy);
                        }
                    }).i();
        }
    }

    private void openChat(Contact buddy) {
        Intent i = new Intent(this, MessageActivity.class);
        // The extra named "buddyName" carries the contact id, and MessageActivity looks the buddy
        // up by this key.
        i.putExtra("buddyName", buddy.getId());
        startActivity(i);
    }

    /**
     * Rebuilds the list from the current buddies, clearing any items already shown.
     */
    private void onLoadMore() {
        List<BuddyListItem> buddyListItems = new ArrayList<>();
        for (Contact buddy : appComponent.getBuddyManager().getBuddies()) {
            buddyListItems.add(new BuddyListItem(buddy));
        }
        // The existing rows are cleared before the full list is added, so the list is replaced
        // rather than appended.
        if (buddyAdapter.getItemCount() > 0) {
            buddyAdapter.u();
        }
        buddyAdapter.c(buddyListItems);
    }

    private void insertBuddy(Contact buddy) {
        int index = buddyAdapter.a((long) buddy.getId().hashCode());
        buddyAdapter.a(index, new BuddyListItem(buddy));
        onNotScrollable();
    }

    private void onNotScrollable() {
        buddyAdapter.p().a(buddyAdapter.p().j());
    }

    private void onBuddyOpened(Contact buddy) {
        if (buddy.hasNote()) {
            appComponent.getNoteHandler().open(buddy.getNote());
        }
    }

    private void setupViews() {
        setContentView(R.layout.activity_buddylist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.buddy_list_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        notificationBox = new RequestsNotificationBox();

        RecyclerView rv = (RecyclerView) findViewById(R.id.list);
        buddyAdapter = new wy<>();
        // Stable ids come from the hashed contact id in BuddyListItem.
        buddyAdapter.setHasStableIds(true);
        buddyAdapter.a((AdapterHelper.ItemClickListener) this);
        buddyAdapter.a((AdapterHelper.OnItemLongClickListener) this);

        // Rows are ordered by Contact.compareTo.
        buddyAdapter.p().a(new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return compareBuddies((BuddyListItem) o, (BuddyListItem) t1);
            }

            public int compareBuddies(BuddyListItem b1, BuddyListItem b2) {
                return b1.getBuddy().compareTo(b2.getBuddy());
            }
        });
        buddyAdapter.b(new BuddyItemDelegate() {
            @Override
            public void onItemClick(View v, int position, AdapterHelper<BuddyListItem> adapter, BuddyListItem item) {
                onBuddyOpened(item.getBuddy());
            }
        });

        rv.setAdapter(buddyAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(mLayoutManager);
        rv.addItemDecoration(new AlternatingRowDecoration(this));
    }

    private class RequestsNotificationBox implements View.OnClickListener {
        /**
         * The views are looked up when the box is constructed, so it must be created after
         * setContentView, as setupViews does.
         */
        private ViewGroup box = (ViewGroup) findViewById(R.id.requests_notification_box);
        private TextView text = (TextView) findViewById(R.id.requests_notification_text);
        private Button showButton = (Button) findViewById(R.id.show_requests);

        RequestsNotificationBox() {
            showButton.setOnClickListener(this);
            box.setOnClickListener(this);
        }

        void updateNotification() {
            int numRequests = appComponent.getBuddyManager().getRequestCount();
            if (numRequests > 0) {
                box.setVisibility(View.VISIBLE);
                // The string must hold one format specifier for the request count.
                text.setText(String.format(getString(R.string.buddy_request_notification), numRequests));
            } else {
                box.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(BuddyListActivity.this, BuddyRequestsActivity.class));
        }
    }
}
