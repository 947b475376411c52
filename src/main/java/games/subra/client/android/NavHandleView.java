/*
 * An image handle that toggles the start-side drawer and moves along with it. attachDrawer wires
 * the click toggle and registers a slide listener. That listener shifts the handle left by the
 * drawer's open width and swaps its open or close icon by the slide direction. attachDrawer then
 * syncs the handle once, in case the drawer is already open. The handle does nothing until
 * attachDrawer is called with the DrawerLayout it should follow.
 */
package games.subra.client.android;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class NavHandleView extends AppCompatImageView {
    public NavHandleView(Context context) {
        super(context);
    }

    public NavHandleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NavHandleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachDrawer(final DrawerLayout drawer) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
            }
        });

        drawer.addDrawerListener(new DrawerListener());

        // A drawer that is already open sends no slide callbacks, so the handle is placed here
        // instead.
        syncHandle(drawer);
    }

    private void syncHandle(final DrawerLayout drawer) {
        // Posted, so the check runs after work already queued on this thread, when the drawer's
        // open state and child widths are available.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (drawer.isDrawerOpen(Gravity.START)) {
                    // Stays 0 if no NavigationView child is found, which leaves the handle
                    // untranslated while it still shows the close icon.
                    int drawerWidth = 0;
                    for (int i = 0; i < drawer.getChildCount(); i++) {
                        if (drawer.getChildAt(i) instanceof NavigationView) {
                            drawerWidth = drawer.getChildAt(i).getWidth();
                            break;
                        }
                    }

                    // A negative X moves the handle left by the full drawer width, which matches
                    // onDrawerSlide at offset 1.
                    setTranslationX(-drawerWidth);
                    setImageResource(R.drawable.game_nav_handle_close);
                }
            }
        });
    }

    private class DrawerListener implements DrawerLayout.DrawerListener {
        /**
         * lastOffset holds the previous slide offset, so each callback can tell whether the drawer
         * is opening or closing.
         */
        private float lastOffset = 0;
        /**
         * 1 after the close icon was set, -1 after the open icon, and 0 before either. The image
         * is replaced only when the direction changes, not on every slide frame.
         */
        private int lastState = 0;

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // The offset runs from 0 (closed) to 1 (open). With a 300px drawer at 0.5, the handle
            // moves 150px left.
            setTranslationX(-drawerView.getWidth() * slideOffset);
            // An unchanged offset counts as opening. So the first callback, compared with the
            // starting lastOffset of 0, always sets the close icon.
            if (slideOffset >= lastOffset) {
                if (lastState <= 0) {
                    NavHandleView.this.setImageResource(R.drawable.game_nav_handle_close);
                    lastState = 1;
                }
            } else {
                if (lastState >= 0) {
                    NavHandleView.this.setImageResource(R.drawable.game_nav_handle_open);
                    lastState = -1;
                }
            }
            lastOffset = slideOffset;
        }

        @Override
        public void onDrawerOpened(View drawerView) {

        }

        @Override
        public void onDrawerClosed(View drawerView) {

        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    }
}
