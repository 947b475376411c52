/*
 * Keeps a list pinned to its end: scroll events record whether the view is at the bottom, and one
 * item appended at the end is scrolled to only if it was.
 */
package games.subra.client.android;

import android.support.v7.widget.RecyclerView;

public class AutoScrollListener extends RecyclerView.OnScrollListener {
    private RecyclerView recyclerView;
    private boolean atBottom = true;

    public AutoScrollListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The adapter must already be set, or getAdapter() returns null here. The constructor does
        // not add this listener to the view, so atBottom stays true until a caller adds it.
        recyclerView.getAdapter().registerAdapterDataObserver(new AutoScrollObserver());
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        atBottom = RecyclerUtils.isAtBottom(recyclerView);
    }
    private class AutoScrollObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // With 9 items, inserting one at position 9 makes the count 10, and 9 equals 10 - 1,
            // so the list scrolls. Batch inserts and inserts in the middle of the list never
            // scroll it.
            if (itemCount == 1) {
                if (positionStart == recyclerView.getAdapter().getItemCount() - 1) {
                    if (atBottom) {
                        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                    }
                }
            }
        }
    }

}
