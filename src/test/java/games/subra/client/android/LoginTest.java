/*
 * Exercises the splash and login flow against the server run by StandinTestSupport. It covers
 * login with stored credentials, the mobile, code and nickname registration steps, connection
 * loss, reconnection with keep-alive, and how login errors treat the stored id and token. The
 * splash screen is driven through text(), which reads its message view, and submit(), which types
 * into its input and presses submit. Each step waits for the expected message string before
 * answering. Codes and accounts are read and changed on the server with support.control, and prefs
 * is the default SharedPreferences where the app keeps id and token.
 */
package games.subra.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Against the stand-in server: login, registration, connection loss and the login error rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandinTestSupport support;
    private SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        support = StandinTestSupport.start();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() throws Exception {
        support.stop();
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.b_message)).getText().toString();
    }

    private static void submit(Activity activity, String value) {
        ((EditText) activity.findViewById(R.id.b_input)).setText(value);
        // The text is set before the click because the submit handler reads the input when it is
        // clicked.
        activity.findViewById(R.id.b_submit).performClick();
    }

    @Test
    public void storedCredentialsReachTheLobby() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09121111111", "Player");
        assertTrue(lobby.getWindow().getDecorView().isShown());
    }

    @Test
    public void registrationWithWrongThenRightCodeAndNicknameStoresIdAndToken() throws Exception {
        // setup() drives the activity through create, start and resume, so the splash starts its
        // flow at once.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_ask_mobile)));
        submit(splash, "09122222222");
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_ask_code)));
        // The real verification code is read from the server instead of being assumed.
        String code = support.control("code 09122222222");
        // This picks a code that always differs from the real one: if the real one is 11111, 22222
        // is sent, otherwise 11111.
        submit(splash, code.equals("11111") ? "22222" : "11111");
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_bad_code)));
        submit(splash, code);
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_ask_name)));
        submit(splash, "Reza Player");
        waitFor(() -> StandinTestSupport.isStarted(splash, LobbyActivity.class));
        // Registering the already registered number again returns its id and token as the first
        // two words. The name given here is not the one checked.
        String[] account = support.control("register 09122222222 ignored").split(" ");
        assertEquals(account[0], prefs.getString("id", ""));
        assertEquals(account[1], prefs.getString("token", ""));
        // The nickname typed as "Reza Player" is stored in lowercase.
        assertEquals("reza player", support.server.accountById(account[0]).name);
    }

    @Test
    public void droppedConnectionShowsTheDisconnectDialog() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09123333333", "Player");
        // Kicking with the reason idle must bring up a MaterialDialog whose text is the idle
        // disconnect message.
        support.control("kick " + prefs.getString("id", "") + " idle");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(lobby.getString(R.string.disconnect_idle_message),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void registrationResultsReachTheScreen() throws Exception {
        // This name differs from the one tried later only in case, and that later name must still
        // be refused as taken.
        support.control("register 09125555555 Taken Name");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_ask_mobile)));
        // A number not in mobile form is refused before any code is asked for.
        submit(splash, "12345");
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_bad_mobile)));
        submit(splash, "09126666666");
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_ask_code)));
        submit(splash, support.control("code 09126666666"));
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_ask_name)));
        submit(splash, "ab");
        // No wait is used here, so a name that is too short must be refused at once on the device,
        // without a server round trip.
        assertEquals(splash.getString(R.string.b_name_length), text(splash));
        submit(splash, "taken name");
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_name_taken)));
        submit(splash, "dot.name");
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_name_invalid)));
    }

    @Test
    public void droppedSocketResumesTheSessionAndKeepAliveRuns() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09127777777", "Player");
        String id = prefs.getString("id", "");
        support.control("drop " + id);
        // Both toasts must have appeared: first the attempt to reconnect, then the success.
        waitFor(() -> ShadowToast.showedToast(lobby.getString(R.string.reconnected)));
        assertTrue(ShadowToast.showedToast(lobby.getString(R.string.trying_to_reconnect)));
        // Advancing the main looper 31 seconds brings the keep-alive's time. waitForRequest then
        // expects a request from this id beginning with 13 56.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        support.waitForRequest(id + " 13 56 ");
    }

    @Test
    public void keepAliveRunsAgainWhenItsTimeCameWhileTheNetworkWasCut() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09128888888", "Player");
        String id = prefs.getString("id", "");
        // Stopping the whole server cuts the network, unlike the single socket dropped in the test
        // above.
        support.server.stop();
        waitFor(() -> ShadowToast.showedToast(lobby.getString(R.string.trying_to_reconnect)));
        // The keep-alive's time passes while the server is down. After reconnecting, a further 31
        // seconds must still produce it, so a missed run must not stop later ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        support.server.start();
        waitFor(() -> ShadowToast.showedToast(lobby.getString(R.string.reconnected)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        support.waitForRequest(id + " 13 56 ");
    }

    @Test
    public void loginError100KeepsTheCredentials() throws Exception {
        String[] account = support.register("09124444444", "Player");
        // Raising the server's minimum version makes the stored-credential login fail with the
        // error the test name calls 100.
        support.control("minversion 6");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_login_error)));
        assertEquals(account[0], prefs.getString("id", ""));
        assertEquals(account[1], prefs.getString("token", ""));
    }

    @Test
    public void otherLoginErrorsClearTheCredentialsAndAskForRegistration() throws Exception {
        // The stored credentials are unknown to the server, and the unrelated sounds_enable
        // setting checks that only id and token are wiped.
        prefs.edit().putString("id", "u9999").putString("token", "wrong").putBoolean("sounds_enable", false).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_ask_mobile)));
        assertEquals("", prefs.getString("id", ""));
        assertEquals("", prefs.getString("token", ""));
        assertTrue(prefs.contains("sounds_enable"));
    }
}
