/*
 * Two static helpers that turn RecyclerView.canScrollVertically into bottom and top checks; a list
 * too short to scroll counts as both at top and at bottom.
 */
package games.subra.client.android;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll position checks for a vertical RecyclerView.
 */
public class RecyclerUtils {
    /** True when the list cannot scroll further down: its last row is shown. */
    public static boolean isAtBottom(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(1);
    }

    /** True when the list cannot scroll further up: its first row is shown. */
    public static boolean isAtTop(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(-1);
    }
}
