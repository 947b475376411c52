package games.subra.client.android;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A drawer toggle whose indicator is replaced by a BadgeDrawable.
 */
public class BadgeDrawerToggle extends ActionBarDrawerToggle {
    private BadgeDrawable badge;

    /**
     * Construct a toggle button for a {@link DrawerLayout}.
     * @param activity        The Activity hosting the drawer.
     * @param drawerLayout    The DrawerLayout to link to the given Activity's ActionBar
     * @param openDrawerContentDescRes A String resource to describe the "open drawer" action
     *                                 for accessibility
     * @param closeDrawerContentDescRes A String resource to describe the "close drawer" action
     */
    public BadgeDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        // The badge is attached after the super constructor so it replaces the default indicator.
        attachBadge(activity);
    }

    /**
     * Construct a toggle button for a {@link DrawerLayout} that uses the given toolbar.
     * @param activity        The Activity hosting the drawer.
     * @param drawerLayout    The DrawerLayout to link to the given Activity's ActionBar
     * @param toolbar   The Toolbar to set the drawer's indicator button on.
     * @param openDrawerContentDescRes A String resource to describe the "open drawer" action
     *                                 for accessibility
     * @param closeDrawerContentDescRes A String resource to describe the "close drawer" action
     */
    public BadgeDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        attachBadge(activity);
    }

    private void attachBadge(Activity activity) {
        // The action bar's themed context is preferred so the badge matches the toolbar theme; the
        // activity is the fallback.
        Context context = findActionBarContext();
        if (context == null) {
            context = activity;
        }
        this.badge = new BadgeDrawable(context);
        setDrawerArrowDrawable(this.badge);
    }

    public void setBadgeVisible(boolean visible) {
        // Badge setters delegate to the drawable, which redraws only when the value changes.
        badge.setVisible(visible);
    }

    public boolean isBadgeVisible() {
        return badge.isBadgeVisible();
    }

    public void setBadgeText(String value) {
        badge.setText(value);
    }

    public String getBadgeText() {
        return badge.getText();
    }

    public void setBadgeColor(int color) {
        badge.setCircleColor(color);
    }

    public int getBadgeColor() {
        return badge.getCircleColor();
    }

    public void setBadgeTextColor(int color) {
        badge.setTextColor(color);
    }

    public int getBadgeTextColor() {
        return badge.getTextColor();
    }

    /**
     * Reads ActionBarDrawerToggle field "mActivityImpl" through reflection and calls getActionBarThemedContext on it.
     * Any failure, such as a missing field or method, returns null.
     */
    private Context findActionBarContext() {
        Context context = null;
        try {
            // get the action bar delegate field
            Field delegateField = ActionBarDrawerToggle.class.
                    getDeclaredField("mActivityImpl");
            delegateField.setAccessible(true);
            // get the delegate instance
            Object actionBarDelegate = delegateField.get(this);
            // get the themed context from the delegate
            Method activityContext = actionBarDelegate.getClass()
                    .getDeclaredMethod("getActionBarThemedContext");
            context = (Context) activityContext.invoke(actionBarDelegate);
        } catch (Exception ignored) {
        }
        return context;
    }
}
