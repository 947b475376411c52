/*
 * Builds and shows a dialog with a title, a body and a single OK button, each given as a string
 * resource id.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogHelper {
    /**
     * Shows a simple message dialog
     */
    public static void showMessageDialog(Context context, @StringRes int title, @StringRes int text) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(text)
                .positiveText(R.string.dialog_ok)
                .build()
                .show();
    }
}
