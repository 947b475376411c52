/*
 * A support-library page fragment that gets the service locator on create and is registered with
 * the dispatcher only while resumed. On resume it may call the onOffline hook, depending on the
 * session.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class BusPageFragment extends BaseSupportFragment {
    protected ServiceLocator component;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the fragment to be attached to an activity by onCreate.
        component = GameManager.getServiceLocator(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        component.getDispatcher().register(this);
        // Checked on every resume, after registering, so what changed while paused reaches
        // onOffline.
        if (component.getSession().isOnline()){
            onOffline();
        }
    }

    /**
     * Empty hook for subclasses to override.
     */
    protected void onOffline() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the register from onResume, keeping the registrations balanced across pause and
        // resume cycles.
        component.getDispatcher().unregister(this);
    }
}
