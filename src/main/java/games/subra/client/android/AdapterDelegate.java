/*
 * Describes one row type for a RecyclerView adapter: its layout, its view holder factory, a
 * position test, and a binder that is made once and then reused.
 */
package games.subra.client.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AdapterDelegate<T> {
    private ViewBinder<T> binder;

    /**
     * Matches every position unless a subclass narrows it.
     */
    public boolean isForPosition(DataSource<T> source, int position) {
        return true;
    }

    public abstract int getLayoutId();

    public abstract RecyclerView.ViewHolder createViewHolder(View itemView);

    public final ViewBinder<T> getBinder() {
        if (binder == null) binder = createBinder();
        return binder;
    }

    protected abstract ViewBinder<T> createBinder();
}
