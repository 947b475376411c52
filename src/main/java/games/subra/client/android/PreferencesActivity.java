/*
 * Opens a settings screen built from R.xml.preference; the framework keeps changed values in the
 * default shared preferences.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings of R.xml.preference, opened from the lobby's drawer.
 */
public class PreferencesActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference);
    }
}
