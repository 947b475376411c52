/*
 * Logs in, opens the payment screen from menu item 3 and waits for the three plans, then orders
 * the first plan and checks that the positive button opens a browser view intent for plan 1. The
 * server's control channel then plays the payment side: nothing is shown until it reports the
 * extension, after which the days-added dialog appears, and a pushed user variable then updates
 * the lobby's VIP time.
 */
package games.subra.client.android;

import static games.subra.client.android.ProfileTest.nextDialog;
import static games.subra.client.android.ProfileTest.row;
import static games.subra.client.android.StandinTestSupport.startNext;
import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** VIP plans listed, an order opened in the browser, completion shown only when the server says so. */
@RunWith(RobolectricTestRunner.class)
public class VipPlanTest {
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
    public void anOrderOpensItsUrlAndOnlyAReportedPaymentShowsTheDaysAdded() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09120000031", "Reza");
        String me = GameManager.getStorage(lobby).getUsername();
        shadowOf(lobby).clickMenuItem(3);
        PaymentActivity payment = startNext(lobby, PaymentActivity.class);
        RecyclerView plans = (RecyclerView) payment.findViewById(R.id.list);
        waitFor(() -> plans.getAdapter().getItemCount() == 3);
        assertEquals(String.format(payment.getString(R.string.vip_item_title), 90),
                ((TextView) row(plans, 1).findViewById(R.id.title)).getText().toString());

        row(plans, 0).performClick();
        MaterialDialog order = nextDialog(null);
        order.getActionButton(DialogAction.POSITIVE).performClick();
        Intent browser = shadowOf(payment).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().contains("plan=1"));

        // About 400 ms of idling with no report from the server must leave the order dialog on
        // top, so completion is never shown on its own.
        for (int i = 0; i < 20; i++) {
            StandinTestSupport.idle();
            Thread.sleep(20);
        }
        assertSame(order, ShadowDialog.getLatestDialog());
        // The report names planId 1, the plan ordered above, and the next dialog must then read 30
        // days added.
        support.control("ext " + me + " 39.43 {\"planId\":1}");
        MaterialDialog done = nextDialog(order);
        assertEquals(String.format(payment.getString(R.string.vip_days_added), "30"), done.getContentView().getText().toString());

        // 2592000 is 30 × 86400; the lobby's room list view must take this value from the pushed
        // user variable.
        support.control("uvar " + me + " {\"viptime\":2592000}");
        waitFor(() -> GameManager.getServiceLocator(lobby).getRoomListView().getVipTime() == 2592000);
    }
}
