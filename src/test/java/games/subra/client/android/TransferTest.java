/*
 * Registers a second account to obtain its token, logs in as another user and opens the account
 * dialog, then enters three codes in turn and waits until the status line shows the matching
 * result string. The order matters: the first use of the old token succeeds, and the second use of
 * the same token reports that it was transferred before.
 */
package games.subra.client.android;

import static games.subra.client.android.ProfileTest.fragment;
import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A transfer code gives Success, WrongCode or TransferredBefore; an unknown result code is no success. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    private StandinTestSupport support;

    @Before
    public void start() throws Exception {
        support = StandinTestSupport.start();
    }

    @After
    public void stop() throws Exception {
        support.stop();
    }

    @Test
    public void aCodeIsWrongThenTransfersThenWasTransferredBefore() throws Exception {
        // Element 1 of register's result is the old account's token, which is used here as the
        // transfer code.
        String oldToken = support.register("09120000041", "Old")[1];
        LobbyActivity lobby = support.loginToLobby("09120000042", "Reza");
        shadowOf(lobby).clickMenuItem(6);
        View v = fragment(lobby, AccountDialogFragment.class).getView();
        EditText code = (EditText) v.findViewById(R.id.g_code);
        TextView status = (TextView) v.findViewById(R.id.g_status);
        int[] expected = {R.string.g_transfer_wrong, R.string.g_transfer_success, R.string.g_transfer_before};
        String[] codes = {"nosuchcode", oldToken, oldToken};
        for (int i = 0; i < codes.length; i++) {
            String text = lobby.getString(expected[i]);
            code.setText(codes[i]);
            v.findViewById(R.id.g_transfer).performClick();
            waitFor(() -> text.equals(status.getText().toString()));
        }
        // Result code 7 maps to WrongCode, so it is never read as Success.
        assertEquals(TransferResult.WrongCode, TransferResult.fromCode(7));
    }
}
