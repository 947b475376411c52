package games.subra.client.android;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Receives bus events only between onResume and onPause; each register here is paired with the
 * unregister in onPause.
 */
public class BusFragment extends BaseFragment {
    protected ServiceLocator component;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = GameManager.getServiceLocator(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        component.getBus().register(this);
        // Runs after registering, on every resume, so subclasses also react to going offline while
        // paused.
        if (!component.getSession().isOnline()){
            onOffline();
        }
    }

    protected void onOffline() {
    }

    @Override
    public void onPause() {
        super.onPause();
        component.getBus().unregister(this);
    }

}
