/*
 * Delegates creation, binding, view types and the count to the FastItemAdapter given to wrap;
 * items stays null until wrap is called, so wrap must come before the RecyclerView uses this
 * adapter. An observer repeats each change of the inner adapter as the same notification on this
 * one, so range changes still animate. getDay turns a row's time into the day key that
 * MessageItemDecoration compares between neighbouring rows.
 */
package games.subra.client.android;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.Calendar;
import java.util.List;

/**
 * The buddy chat list's adapter: wraps the message items' adapter, passes its rows and changes on
 * and tells MessageItemDecoration the day of each row.
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private FastItemAdapter<MessageItem> items;

    /**
     * Returns this, so the call can go straight into RecyclerView.setAdapter.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrap(FastItemAdapter<MessageItem> adapter) {
        items = adapter;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is not forwarded as a move but as a full refresh, which also recomputes
                // every date gap.
                notifyDataSetChanged();
            }
        });
        return this;
    }

    /**
     * The day of the row's message as year * 1000 + day of year.
     */
    public int getDay(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(items.getAdapterItem(position).getTime());
        // Day 45 of year Y gives Y * 1000 + 45. Day of year never exceeds 366, so keys of
        // different days never collide and they sort in date order. The device's default time zone
        // decides where a day begins.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return items.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The payload variant is forwarded as well, so partial rebinds reach FastAdapter instead
        // of becoming a full bind.
        items.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return items.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.getItemCount();
    }
}
