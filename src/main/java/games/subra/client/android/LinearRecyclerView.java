/*
 * A RecyclerView that always lays out its items as a vertical, non-reversed list. It also
 * implements MenuView, with an initialize that does nothing and no window animations.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class LinearRecyclerView extends RecyclerView implements MenuView {
    public LinearRecyclerView(Context context) {
        this(context, null);
    }

    public LinearRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set only in the full constructor, which the other two reach through this(...), so every
        // instance gets the vertical layout.
        setLayoutManager(new LinearLayoutManager(context, VERTICAL, false));
    }

    @Override
    public void initialize(MenuBuilder menu) {

    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }
}
