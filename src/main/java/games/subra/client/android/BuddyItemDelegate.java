package games.subra.client.android;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The cast requires the holder to be a BuddyViewHolder.
 */
public abstract class BuddyItemDelegate extends ItemViewDelegate<BuddyListItem> {
    @Nullable
    @Override
    public View getFollowView(@NonNull RecyclerView.ViewHolder viewHolder) {
        return ((BuddyListItem.BuddyViewHolder) viewHolder).follow;
    }
}
