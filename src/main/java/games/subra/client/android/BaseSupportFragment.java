package games.subra.client.android;

import android.support.v4.app.Fragment;

/**
 * Base of the app's page fragments (support library).
 */
public class BaseSupportFragment extends Fragment {
}
