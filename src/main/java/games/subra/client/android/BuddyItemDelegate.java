/*
 * Base click hook that attaches to the follow view of each buddy row, so a subclass only supplies
 * what happens when that view is clicked.
 */
package games.subra.client.android;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mikepenz.fastadapter.listeners.ClickEventHook;

public abstract class BuddyItemDelegate extends ClickEventHook<BuddyListItem> {
    @Nullable
    @Override
    public View onBind(@NonNull RecyclerView.ViewHolder viewHolder) {
        return ((BuddyListItem.BuddyViewHolder) viewHolder).follow;
    }
}
