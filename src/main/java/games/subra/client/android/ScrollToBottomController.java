/*
 * Binds one RecyclerView and its floating button in the constructor, which must run after the
 * adapter is set, since it registers an observer on getAdapter(). The atBottom flag links the
 * scroll listener to that observer, and loadMoreEnabled lets only one load request out per page.
 */
package games.subra.client.android;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Follows the chat list's scrolling: at the bottom the go-down button hides and the callback hears
 * onScrollable, away from it the button shows and it hears onNotScrollable; reaching the top asks
 * for an older page once while loading more is enabled. A new last row is followed while the list
 * was at the bottom.
 */
public class ScrollToBottomController extends RecyclerView.OnScrollListener implements View.OnClickListener {
    private final RecyclerView recyclerView;
    private final FloatingActionButton fab;
    private final ChatScrollCallback callback;
    private boolean loadMoreEnabled;
    /**
     * Starts true so rows inserted before any scroll keep the list pinned to its end.
     */
    private boolean atBottom = true;

    public ScrollToBottomController(RecyclerView recyclerView, FloatingActionButton fab, ChatScrollCallback callback) {
        this.recyclerView = recyclerView;
        this.fab = fab;
        this.callback = callback;
        recyclerView.addOnScrollListener(this);
        fab.setOnClickListener(this);
        fab.hide();
        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                int last = ScrollToBottomController.this.recyclerView.getAdapter().getItemCount() - 1;
                // Follows only when the inserted range ends at the last row: with 10 rows after
                // insertion, adding 2 at position 8 gives 8 + 2 - 1 = 9, the last index, while
                // older rows inserted at 0 leave the view where it is.
                if (atBottom && positionStart + itemCount - 1 == last) {
                    ScrollToBottomController.this.recyclerView.scrollToPosition(last);
                }
            }
        });
    }

    /**
     * Whether reaching the top asks for an older page; set from each page's "full" flag.
     */
    public void setAutoScrollEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        atBottom = RecyclerUtils.isAtBottom(rv);
        if (atBottom) {
            fab.hide();
            callback.onScrollable();
        } else {
            fab.show();
            callback.onNotScrollable();
        }
        if (loadMoreEnabled && dy < 0 && RecyclerUtils.isAtTop(rv)) {
            // Cleared before the callback so further upward scroll events at the top ask only
            // once; setAutoScrollEnabled turns it back on.
            loadMoreEnabled = false;
            callback.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
    }
}
