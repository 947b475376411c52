/*
 * A fragment base that looks up the service locator on create. It stays registered with the
 * dispatcher only from onResume to onPause, and on resume it may call the onOffline hook depending
 * on the session.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class BusFragment extends BaseFragment {
    protected ServiceLocator component;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is used here, so the fragment must be attached by onCreate. The component
        // is set before any resume reads it.
        component = GameManager.getServiceLocator(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        component.getDispatcher().register(this);
        // Runs after registering, on every resume while online, so subclasses refresh what changed
        // while paused.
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
        // Pairs with the register call in onResume, so each resume registers once and no events
        // arrive while paused.
        component.getDispatcher().unregister(this);
    }

}
