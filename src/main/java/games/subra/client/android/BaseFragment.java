package games.subra.client.android;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialog fragments (support library), shown either as a dialog or embedded.
 */
public class BaseFragment extends DialogFragment {
}
