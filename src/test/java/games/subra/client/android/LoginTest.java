package games.subra.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandinServer;

/** J1, J2, J3 against the stand-in server: login, registration, connection loss and the login error rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandinServer server;
    private SharedPreferences prefs;

    @Before
    public void startServer() throws Exception {
        server = new StandinServer(0);
        server.start();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("server_host", "127.0.0.1").putString("server_port", String.valueOf(server.getPort())).apply();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String[] storeAccount(String mobile) {
        String[] account = server.control("register " + mobile + " Player").split(" ");
        prefs.edit().putString("id", account[0]).putString("token", account[1]).apply();
        return account;
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.b_message)).getText().toString();
    }

    private static void submit(Activity activity, String value) {
        ((EditText) activity.findViewById(R.id.b_input)).setText(value);
        activity.findViewById(R.id.b_submit).performClick();
    }

    private static boolean lobbyStarted(Activity activity) {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(LobbyActivity.class.getName());
    }

    @Test
    public void storedCredentialsReachTheLobby() throws Exception {
        storeAccount("09121111111");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> lobbyStarted(splash));
    }

    @Test
    public void registrationWithWrongThenRightCodeAndNicknameStoresIdAndToken() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_ask_mobile)));
        submit(splash, "09122222222");
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_ask_code)));
        String code = server.control("code 09122222222");
        submit(splash, code.equals("11111") ? "22222" : "11111");
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_bad_code)));
        submit(splash, code);
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_ask_name)));
        submit(splash, "Reza Player");
        waitFor(() -> lobbyStarted(splash));
        String[] account = server.control("register 09122222222 ignored").split(" ");
        assertEquals(account[0], prefs.getString("id", ""));
        assertEquals(account[1], prefs.getString("token", ""));
        assertEquals("reza player", server.accountById(account[0]).name);
    }

    @Test
    public void droppedConnectionShowsTheDisconnectDialog() throws Exception {
        String[] account = storeAccount("09123333333");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> lobbyStarted(splash));
        Robolectric.buildActivity(LobbyActivity.class).setup();
        server.control("kick " + account[0] + " idle");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginError100KeepsTheCredentials() throws Exception {
        String[] account = storeAccount("09124444444");
        server.control("minversion 6");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_login_error)));
        assertEquals(account[0], prefs.getString("id", ""));
        assertEquals(account[1], prefs.getString("token", ""));
    }

    @Test
    public void otherLoginErrorsClearTheCredentialsAndAskForRegistration() throws Exception {
        prefs.edit().putString("id", "u9999").putString("token", "wrong").putBoolean("sounds_enable", false).apply();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> text(splash).equals(splash.getString(R.string.b_ask_mobile)));
        assertEquals("", prefs.getString("id", ""));
        assertEquals("", prefs.getString("token", ""));
        assertTrue(prefs.contains("sounds_enable"));
    }
}
