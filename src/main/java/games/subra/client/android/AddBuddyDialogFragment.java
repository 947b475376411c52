/*
 * Builds an input dialog with the MaterialDialogs builder that sends a buddy request for the typed
 * name once the user confirms, using the service locator looked up from the hosting activity.
 */
package games.subra.client.android;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Asks for a user name and sends a buddy request for it ("29.33"); errors come back as
 * CountHolder, which BuddyListActivity shows.
 */
public class AddBuddyDialogFragment extends BaseFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialDialog.Builder(getActivity())
                .title(R.string.buddy_add)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.g_add_buddy_hint), "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // The name is trimmed, so input of only spaces still passes the empty
                        // check and reaches requestAddBuddy as an empty string.
                        GameManager.getServiceLocator(getActivity()).getContactDao().requestAddBuddy(input.toString().trim());
                    }
                })
                .positiveText(R.string.dialog_ok)
                .negativeText(R.string.dialog_cancel)
                .build();
    }
}
