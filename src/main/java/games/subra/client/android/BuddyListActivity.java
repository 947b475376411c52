/*
 * Shows the user's buddies as a sorted, clickable list with a banner for pending requests, and
 * keeps the list current from subscribed events. Each row is a BuddyListItem whose identifier is
 * the buddy id's hashCode. The add, update, remove and message handlers find rows by that same
 * value before inserting, replacing or removing one. Tapping a row opens MessageActivity, a long
 * press offers message, clear and remove actions, and the row's follow view joins the buddy's
 * room. setupViews must run first, because every handler uses the adapters and the banner it
 * creates.
 */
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
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;
import com.mikepenz.fastadapter.utils.ComparableItemListImpl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BuddyListActivity extends ReconnectActivity
        implements OnClickListener<BuddyListItem>,
        OnLongClickListener<BuddyListItem> {
    /**
     * Banner that counts pending requests; it is built in setupViews because its fields look up
     * views of the inflated layout.
     */
    private RequestsNotificationBox notificationBox;
    private FastAdapter<BuddyListItem> buddyAdapter;
    /**
     * Sorted backing list of buddyItems; sortBuddies reorders it with its own comparator.
     */
    private ComparableItemListImpl<BuddyListItem> sortedBuddies;
    private ItemAdapter<BuddyListItem> buddyItems;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The base class's onCreate runs before the layout, adapters and banner are built.
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
        // After the base class's handling, the list is rebuilt from the stored buddies and the
        // request count is read again.
        showBuddies();
        notificationBox.updateNotification();
    }

    @EventSubscriber
    public void onBuddyAdded(ContactHolder event) {
        insertBuddy(event.getContact());
    }

    @EventSubscriber
    public void onBuddyRemoved(ContactEvent event) {
        // The lookup key must match BuddyListItem.getIdentifier, which is the id's hashCode
        // widened to long; a buddy that is not shown gives -1, and nothing is removed.
        int position = buddyAdapter.getPosition((long) event.getContact().getId().hashCode());
        if (position >= 0) {
            buddyItems.remove(position);
        }
    }

    @EventSubscriber
    public void onBuddyListLoaded(BuddyListLoadedEvent event) {
        showBuddies();
    }

    @EventSubscriber
    public void onBuddyUpdated(ContactEventBase event) {
        insertBuddy(event.getContact());
    }

    @EventSubscriber
    public void onMessageReceived(MessageHolder event) {
        // A new message refreshes the sender's row so its last message and unread count are
        // redrawn, and the list is then re-sorted.
        insertBuddy(event.getMessage().getContact());
    }

    @EventSubscriber
    public void onRequestsChanged(ThreadEvent event) {
        // Outgoing requests leave the banner alone; only the other direction triggers a recount.
        if (!event.getUser().isOutgoing()) {
            notificationBox.updateNotification();
        }
    }

    @EventSubscriber
    public void onRequestCleared(ThreadHolder event) {
        if (!event.getUser().isOutgoing()) {
            notificationBox.updateNotification();
        }
    }

    @EventSubscriber
    public void onAddBuddyError(CountHolder event) {
        // 1 own name, 2 already a buddy, 3 request already sent, else no such user.
        int[] texts = {R.string.g_add_buddy_error_self, R.string.g_add_buddy_error_buddy,
                R.string.g_add_buddy_error_sent, R.string.g_add_buddy_error_unknown};
        // Clamping keeps the index within the four texts: a count of 7 becomes 4 and shows the
        // last one, and a count of 0 or less becomes 1 and shows the first.
        Toast.makeText(this, texts[Math.min(Math.max(event.getCount(), 1), 4) - 1], Toast.LENGTH_LONG).show();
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
        // Every selection is reported as handled, including an id that matches none of the cases
        // above.
        return true;
    }

    @Override
    public boolean onClick(View view, IAdapter<BuddyListItem> adapter, BuddyListItem item, int position) {
        openChat(item.getBuddy());
        return true;
    }

    @Override
    public boolean onLongClick(View view, IAdapter<BuddyListItem> adapter, BuddyListItem item, int position) {
        Contact buddy = item.getBuddy();
        // The dialog lists labels only; the chosen label is passed on as text and matched again in
        // handleMenuAction.
        new MaterialDialog.Builder(this).title(buddy.getName())
                .items(new CharSequence[]{
                        getString(R.string.send_message),
                        getString(R.string.buddy_clear_messages),
                        getString(R.string.remove)
                }).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                handleMenuAction(buddy, text.toString());
            }
        }).show();
        return true;
    }

    private void handleMenuAction(Contact buddy, String action) {
        // Actions are told apart by comparing the chosen label with the same string resources used
        // to build the dialog, so the three labels must stay distinct.
        if (action.equals(getString(R.string.send_message))) {
            openChat(buddy);
        } else if (action.equals(getString(R.string.remove))) {
            new MaterialDialog.Builder(this)
                    .title(R.string.buddy_remove_confirm_title)
                    .content(R.string.buddy_remove_confirm_question)
                    .positiveText(R.string.dialog_yes)
                    .negativeText(R.string.dialog_no)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            appComponent.getContactDao().requestRemoveBuddy(buddy.getId());
                        }
                    }).show();
        } else if (action.equals(getString(R.string.buddy_clear_messages))) {
            new MaterialDialog.Builder(this)
                    .title(R.string.buddy_clear_messages)
                    .content(getString(R.string.buddy_clear_messages_confirm))
                    .positiveText(R.string.dialog_yes)
                    .negativeText(R.string.dialog_no)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Besides the DAO call, the in-memory contact's stats are reset so the
                            // row shows no unread badge and an empty last message; insertBuddy
                            // then redraws and re-sorts it.
                            appComponent.getContactDao().removeBuddy(buddy.getId());
                            buddy.getStats().setCount(0);
                            buddy.getStats().setGroup(null);
                            insertBuddy(buddy);
                        }
                    }).show();
        }
    }

    private void openChat(Contact buddy) {
        Intent i = new Intent(this, MessageActivity.class);
        // The id travels under the key buddyName, which MessageActivity.getBuddyFromIntent reads
        // back to look up the contact.
        i.putExtra("buddyName", buddy.getId());
        startActivity(i);
    }

    /**
     * Rebuilds the list from the current buddies, clearing any items already shown.
     */
    private void showBuddies() {
        List<BuddyListItem> buddyListItems = new ArrayList<>();
        for (Contact buddy : appComponent.getContactDao().getAllBuddies()) {
            buddyListItems.add(new BuddyListItem(buddy));
        }
        if (buddyAdapter.getItemCount() > 0) {
            buddyItems.clear();
        }
        buddyItems.add(buddyListItems);
    }

    private void insertBuddy(Contact buddy) {
        int index = buddyAdapter.getPosition((long) buddy.getId().hashCode());
        // A buddy not listed yet (index -1) gets a new row.
        if (index < 0) {
            buddyItems.add(new BuddyListItem(buddy));
        } else {
            buddyItems.set(index, new BuddyListItem(buddy));
        }
        // Replacing a row does not move it, so the list is re-sorted after every insert or update.
        sortBuddies();
    }

    private void sortBuddies() {
        // Setting the current comparator again asks the comparable list to sort its items; the
        // comparator itself is unchanged.
        sortedBuddies.withComparator(sortedBuddies.getComparator());
    }

    private void onBuddyOpened(Contact buddy) {
        // The follow view is shown only for buddies in a room, and this check also guards the
        // join.
        if (buddy.isInRoom()) {
            appComponent.getLobbyView().joinRoom(buddy.getRoom());
        }
    }

    private void setupViews() {
        setContentView(R.layout.activity_buddylist);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.buddy_list_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Must come after setContentView, because the box's field initializers call findViewById
        // on the activity while the box is constructed.
        notificationBox = new RequestsNotificationBox();

        RecyclerView rv = findViewById(R.id.list);
        // Raw Comparator with casts; the order comes entirely from Contact.compareTo on each
        // item's buddy.
        sortedBuddies = new ComparableItemListImpl<>(new Comparator() {
            @Override
            public int compare(Object o, Object t1) {
                return compareBuddies((BuddyListItem) o, (BuddyListItem) t1);
            }

            public int compareBuddies(BuddyListItem b1, BuddyListItem b2) {
                return b1.getBuddy().compareTo(b2.getBuddy());
            }
        });
        buddyItems = new ItemAdapter<>(sortedBuddies);
        buddyAdapter = FastAdapter.with(buddyItems);
        // Stable ids come from getIdentifier, the same hashCode values the handlers pass to
        // getPosition.
        buddyAdapter.setHasStableIds(true);
        buddyAdapter.withOnClickListener(this);
        buddyAdapter.withOnLongClickListener(this);
        // Clicks on a row's follow view go to this hook, which joins the buddy's room; the rest of
        // the row uses onClick and onLongClick.
        buddyAdapter.withEventHook(new BuddyItemDelegate() {
            @Override
            public void onClick(View v, int position, FastAdapter<BuddyListItem> adapter, BuddyListItem item) {
                onBuddyOpened(item.getBuddy());
            }
        });

        rv.setAdapter(buddyAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new AlternatingRowDecoration(this));
    }

    private class RequestsNotificationBox implements View.OnClickListener {
        private ViewGroup box = findViewById(R.id.requests_notification_box);
        private TextView text = findViewById(R.id.requests_notification_text);
        private Button showButton = findViewById(R.id.show_requests);

        RequestsNotificationBox() {
            // Both the Show button and the whole box open the requests screen through the same
            // onClick.
            showButton.setOnClickListener(this);
            box.setOnClickListener(this);
        }

        void updateNotification() {
            // The banner hides when the count is zero or less; otherwise it shows the count
            // through the formatted string.
            int numRequests = appComponent.getContactDao().countPendingMessages();
            if (numRequests > 0) {
                box.setVisibility(View.VISIBLE);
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
