/*
 * On every scroll event, checks canScrollVertically(1), which is true while more content lies
 * below. show or hide is called each time, even when the button is already in that state.
 */
package games.subra.client.android;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;

/**
 * Shows the go-down button while the list can still scroll towards its end, and hides it at the
 * end.
 */
public class FabScrollListener extends RecyclerView.OnScrollListener {
    private final FloatingActionButton button;

    public FabScrollListener(FloatingActionButton button) {
        this.button = button;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.canScrollVertically(1)) {
            button.show();
        } else {
            button.hide();
        }
    }
}
