/*
 * Checks that TaskDispatcher hands an event posted from a background thread to the resumed
 * LobbyActivity on the main looper, and that nothing reaches it once it is paused. The demo
 * property is set for the whole class so the lobby comes up without a server, and it is cleared
 * afterwards so later classes connect normally. The test posts an event, drains the main looper,
 * and then inspects the latest dialog to see whether the event arrived.
 */
package games.subra.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app's bus: an event posted from any thread reaches the resumed screen on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class BusTest {
    @BeforeClass public static void demo() { System.setProperty(SubraApplication.DEMO_PROPERTY, "true"); }
    @AfterClass public static void server() { System.clearProperty(SubraApplication.DEMO_PROPERTY); }

    @Test public void postedEventReachesTheResumedScreenOnly() throws Exception {
        ActivityController<LobbyActivity> lobby = Robolectric.buildActivity(LobbyActivity.class).setup();
        final TaskDispatcher bus = GameManager.getServiceLocator(lobby.get()).getDispatcher();
        Thread network = new Thread(new Runnable() {
            @Override public void run() { bus.post(new VisibilityFlag(VisibilityFlag.FLAG_ONE)); }
        });
        network.start();
        // Joining first guarantees the post has been queued before the looper is drained. Without
        // it, idle() could run before the event exists.
        network.join();
        // Delivery happens on the main looper, so the dialog only appears once this queued work
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(lobby.get().getString(R.string.blocked_by_host), dialog.getContentView().getText().toString());

        lobby.pause();
        // This event is posted while the lobby is paused.
        bus.post(new VisibilityFlag(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the first one, so the paused screen received nothing.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        lobby.stop().destroy();
    }
}
