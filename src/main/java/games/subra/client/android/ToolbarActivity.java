/*
 * Base screen that sets the subclass's layout, makes the layout's toolbar the support action bar
 * and routes the toolbar's home button to onBackPressed. Subclasses supply the layout and title
 * resources and may turn on the up arrow. onCreate calls these hooks, so they cannot depend on
 * state the subclass sets up later.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * A screen whose layout holds a Toolbar with id toolbar, used as the action bar with the given
 * title.
 */
public abstract class ToolbarActivity extends ReconnectActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before findViewById, or the toolbar lookup finds nothing to
        // install.
        setContentView(getLayoutRes());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getTitleRes());
            getSupportActionBar().setDisplayHomeAsUpEnabled(showsUpButton());
        }
    }

    @StringRes
    protected abstract int getTitleRes();

    /**
     * The layout the screen shows.
     */
    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * True when the toolbar shows the up button, which leaves the screen.
     */
    protected boolean showsUpButton() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the up arrow reports. It is handled like the back key and
        // consumed, and other items fall through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
