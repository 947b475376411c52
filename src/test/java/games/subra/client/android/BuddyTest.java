package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.startNext;
import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15, J16, J5 with two users on the stand-in: the app's user and a second player on its own connection. */
@RunWith(RobolectricTestRunner.class)
public class BuddyTest {
    private StandinTestSupport support;
    private Connection other;

    @Before
    public void start() throws Exception {
        support = StandinTestSupport.start();
    }

    @After
    public void stop() throws Exception {
        if (other != null)
            other.close();
        support.stop();
    }

    private static void send(Connection connection, String cmd, String... keysAndValues) {
        DataType params = new DataType();
        for (int i = 0; i < keysAndValues.length; i += 2)
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        connection.send(new ExtensionRequest(cmd, params));
    }

    private static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void anAcceptedRequestMakesBuddiesAndTheirMessageArrivesUnread() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09120000001", "Reza");
        String me = GameManager.getStorage(RuntimeEnvironment.getApplication()).getUsername();
        other = support.otherPlayer("09120000002", "Sara");
        ContactDao buddies = GameManager.getServiceLocator(lobby).getContactDao();
        shadowOf(lobby).clickMenuItem(1);
        BuddyListActivity list = startNext(lobby, BuddyListActivity.class);

        send(other, "29.33", "buddy", me);
        View banner = list.findViewById(R.id.requests_notification_box);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        list.findViewById(R.id.show_requests).performClick();
        BuddyRequestsActivity requests = startNext(list, BuddyRequestsActivity.class);
        View request = row((RecyclerView) requests.findViewById(R.id.list), 0);
        assertEquals("Sara", ((TextView) request.findViewById(R.id.username)).getText().toString());
        request.findViewById(R.id.g_request_accept).performClick();

        String otherId = other.getMySelf().getName();
        waitFor(() -> buddies.hasBuddy(otherId) && other.getBuddyManager().findBuddy(me) != null);
        waitFor(() -> banner.getVisibility() == View.GONE);
        send(other, "30.31", "buddy", me, "msg", "salam");
        waitFor(() -> buddies.countUnreadTotal() == 1);
        View buddy = row((RecyclerView) list.findViewById(R.id.list), 0);
        waitFor(() -> "1".equals(((TextView) buddy.findViewById(R.id.unread_count)).getText().toString()));
        assertEquals("salam", ((TextView) buddy.findViewById(R.id.lastMessage)).getText().toString());
    }
}
