/*
 * Checks what happens when the session ends while screens are open. A player is registered,
 * SplashActivity logs in and the lobby is built from the intent it starts. The server's control
 * input then kicks the user. Both a lobby that comes back to the foreground and a newly opened
 * PaymentActivity must then start SplashActivity with a fresh task.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.isStarted;
import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A screen that starts without a logged-in session sends the user back to SplashActivity. */
@RunWith(RobolectricTestRunner.class)
public class SessionCheckTest {
    private StandinTestSupport support;

    @Before public void start() throws Exception { support = StandinTestSupport.start(); }
    @After public void stop() throws Exception { support.stop(); }

    /**
     * Requires exactly `NEW_TASK | CLEAR_TASK`, so any other flag set on the intent fails the
     * test.
     */
    private static void assertSplashStarted(ActivityController<?> screen) {
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test public void screensLoadWhileLoggedInAndLeadToSplashOnceTheSessionIsGone() throws Exception {
        // `register` returns {id, token}; the id is the username that the kick command names.
        String me = support.register("09125555555", "Player")[0];
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> isStarted(splash, LobbyActivity.class));
        ActivityController<LobbyActivity> lobby =
                Robolectric.buildActivity(LobbyActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        Session session = GameManager.getServiceLocator(lobby.get()).getSession();
        assertTrue(session.isLoggedIn());
        // While the session is alive the lobby shows no `MaterialDialog`, so the dialog read later
        // can only come from the lost session.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);

        // The kick is done through the server's control input. The app notices the drop
        // asynchronously, hence the wait on `isLoggedIn`.
        support.control("kick " + me + " manual");
        waitFor(() -> !session.isLoggedIn());
        // Coming back to a screen of the lost session goes straight to the splash screen.
        lobby.pause().stop().restart().start();
        assertSplashStarted(lobby);

        // A newly opened screen first explains, then goes there too.
        shadowOf(lobby.get()).clickMenuItem(3);
        ActivityController<PaymentActivity> payment =
                Robolectric.buildActivity(PaymentActivity.class, shadowOf(lobby.get()).getNextStartedActivity()).setup();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(payment.get().getString(R.string.disconnect_message), dialog.getContentView().getText().toString());
        // The splash screen is started only after the user confirms the dialog.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertSplashStarted(payment);
    }
}
