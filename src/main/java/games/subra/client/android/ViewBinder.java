/*
 * Fills a view holder's views from one item, once for each bound row.
 */
package games.subra.client.android;

import android.support.v7.widget.RecyclerView;

public interface ViewBinder<T> {
    void bind(final RecyclerView.ViewHolder viewHolder, T item);
}
