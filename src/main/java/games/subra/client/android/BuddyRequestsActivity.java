/*
 * Lists pending buddy requests and turns accept and reject taps into contact requests. Rows are
 * never edited in place: every request event, a finished load and a disconnect rebuild the whole
 * list from the contact store's pending list. A tap itself does not remove its row; the row goes
 * only when a later event's rebuild no longer finds it.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pending buddy requests: a received one is accepted ("29.33", the peer becomes a buddy) or
 * rejected ("29.35"); the list follows the server's answers.
 */
public class BuddyRequestsActivity extends ReconnectActivity {
    private FastItemAdapter<BuddyRequestItem> requestAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_activity_buddy_requests);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.g_buddy_requests_title);
            // Up navigation is handled in onOptionsItemSelected as a back press.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView list = findViewById(R.id.list);
        requestAdapter = new FastItemAdapter<>();
        // One hook serves both buttons: onBindMany names the views whose clicks it receives, and
        // any such click not on accept counts as a reject.
        requestAdapter.withEventHook(new ClickEventHook<BuddyRequestItem>() {
            @Nullable
            @Override
            public List<View> onBindMany(@NonNull RecyclerView.ViewHolder viewHolder) {
                BuddyRequestItem.ViewHolder holder = (BuddyRequestItem.ViewHolder) viewHolder;
                return Arrays.asList(holder.accept, holder.reject);
            }

            @Override
            public void onClick(View v, int position, FastAdapter<BuddyRequestItem> fastAdapter, BuddyRequestItem item) {
                String peer = item.getRequest().getPeerId();
                if (v.getId() == R.id.g_request_accept) {
                    // Accepting sends the same add-buddy request the add dialog sends.
                    appComponent.getContactDao().requestAddBuddy(peer);
                } else {
                    // Rejecting calls requestBlockBuddy for the peer.
                    appComponent.getContactDao().requestBlockBuddy(peer);
                }
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(requestAdapter);
    }

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
        // After a disconnect the list is redrawn from whatever the contact store holds at that
        // moment.
        showRequests();
    }

    @EventSubscriber
    public void onRequestAdded(ThreadEvent event) {
        showRequests();
    }

    @EventSubscriber
    public void onRequestRemoved(ThreadHolder event) {
        showRequests();
    }

    @EventSubscriber
    public void onRequestsLoaded(BuddyRequestsLoadedEvent event) {
        showRequests();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showRequests() {
        List<BuddyRequestItem> items = new ArrayList<>();
        for (UserInfo request : appComponent.getContactDao().getPendingMessages()) {
            items.add(new BuddyRequestItem(request));
        }
        // set replaces all rows at once with the freshly built items.
        requestAdapter.set(items);
    }
}
