/*
 * Exercises a hokm game against a server run by StandinTestSupport. Before each test, sit() logs
 * in, creates a hokm room and enters seat 0. Each test then sends server messages with
 * support.control and watches the room screen react. Those messages reach the client
 * asynchronously and flow through the conversation's controller into the fragments and dialogs, so
 * the assertions wait with waitFor. Stopping the server after each test means every test begins
 * against a fresh one.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Against the stand-in: "started" opens the game screen and its end the pregame screen; "2.32"
 * restores the seats, "2.time", "2.dc" and the abort vote "2.abort" reach them; the room's drawer
 * over the game screen leads to the chat, the players and the abort vote; "2.4" shows the result
 * or the abort dialog; the daily limit leads to the VIP plans.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLifecycleTest {
    private StandinTestSupport support;
    private String roomId;
    private MainActivity2 room;
    private ServiceLocator services;

    @Before
    public void sit() throws Exception {
        support = StandinTestSupport.start();
        // Logging in yields the lobby that enterRoom needs. The room has to be created with
        // gameRoom first so that roomId exists.
        LobbyActivity lobby = support.loginToLobby("09121111111", "Player");
        roomId = support.gameRoom("hokm", "{\"point\":1,\"SN\":0}");
        room = support.enterRoom(lobby, support.nickname(), 0);
        services = GameManager.getServiceLocator(room);
    }

    @After
    public void stop() throws Exception {
        support.stop();
    }

    /**
     * Builds and sends a "2.32" message. It contains a players object with one entry per seat plus
     * a data field holding a BasicGameState with one card per seat, written with ByteWriter and
     * Base64 encoded with NO_WRAP so it stays on one control line.
     */
    private void snapshot() {
        BasicGameState state = new BasicGameState();
        StringBuilder players = new StringBuilder("{");
        for (int seat = 0; seat < 4; seat++) {
            Hand hand = new Hand();
            hand.add(new Card((byte) (seat == 0 ? 0x04 : 0)));
            state.setHand(seat, hand);
            String who = seat == 0 ? "" : "\"un\":\"bot" + seat + "\",\"name\":\"Bot" + seat + "\",\"photo\":\"\",\"level\":1,";
            // Every player entry ends with a comma. The "data" field appended after the last one
            // closes the object, so the JSON stays valid.
            players.append("\"player").append(seat).append("\":{").append(who).append("\"time\":20,\"abort\":false,\"dc\":false},");
        }
        ByteWriter data = new ByteWriter();
        state.write(data, 0);
        support.control("ext room:" + roomId + " 2.32 " + players + "\"data\":\"b64:"
                + Base64.encodeToString(data.toBytes(), Base64.NO_WRAP) + "\"}");
    }

    private Slot seat(int seat) {
        return ((BaseGameController) services.getConversation().getController()).getSlot(seat);
    }

    @Test
    public void aGameRunsFromStartToResultAndBackToPregame() throws Exception {
        support.startGame(room, roomId, HokmFragment.class);
        snapshot();
        // "Bot2" appearing on seat 2 is the sign that the snapshot has been applied.
        waitFor(() -> "Bot2".equals(seat(2).getSlotData().getTitle()));
        assertEquals(support.username(), seat(0).getSlotData().getId());

        support.control("ext room:" + roomId + " 2.time {\"pid\":1,\"time\":15}");
        support.control("ext room:" + roomId + " 2.dc {\"pid\":2,\"dc\":true}");
        // With "2.time" giving seat 1 15 points and "2.dc" marking seat 2 as skipped, toggling the
        // current slot marks seat 0 as done.
        services.getConversation().getController().toggleCurrentSlot();
        waitFor(() -> seat(1).getPoints() == 15 && seat(2).isSkipped() && seat(0).isDone());
        // Seat 1 is not done, which shows the toggle touched only our own seat.
        assertFalse(seat(1).isDone());

        support.control("ext room:" + roomId + " 2.4 {\"result\":0,\"player1\":{\"result\":0,\"point\":0},\"player0\":{\"result\":1,\"point\":5}}");
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("result") != null);
        RecyclerView rows = room.getSupportFragmentManager().findFragmentByTag("result").getView().findViewById(R.id.list);
        // The result lists player1 and player0, so it has two rows.
        waitFor(() -> rows.getChildCount() == 2);
        // Our row comes first even though player1 appears first in the JSON.
        assertEquals("Player", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText().toString());

        // Clearing the room's "started" variable ends the game and brings back PregameFragment.
        support.control("rvar " + roomId + " {\"started\":null}");
        waitFor(() -> room.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof PregameFragment);
    }

    @Test
    public void theDrawerLeadsToChatPlayersAndTheAbortVote() throws Exception {
        support.startGame(room, roomId, HokmFragment.class);
        DrawerLayout drawer = room.findViewById(R.id.room_drawer);
        room.findViewById(R.id.room_nav_handle).performClick();
        // Robolectric draws no frames, so the drawer's slide is stepped here as frames would step it.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each step advances the clock by 50 ms and calls computeScroll. The drawer is open
            // only once its slide has finished.
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.START);
        });
        Menu items = ((NavigationView) room.findViewById(R.id.room_nav)).getMenu();

        items.performIdentifierAction(R.id.room_drawer_chat, 0);
        // Runs the fragment commit so the chat fragment can be found by tag.
        StandinTestSupport.idle();
        View chat = room.getSupportFragmentManager().findFragmentByTag("chat").getView();
        ((EditText) chat.findViewById(R.id.msg)).setText("salam");
        chat.findViewById(R.id.send).performClick();
        // Waits until a request containing the typed text reaches the server.
        support.waitForRequest("salam");

        items.performIdentifierAction(R.id.room_drawer_users, 0);
        StandinTestSupport.idle();
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("users") instanceof UserListDialog);

        items.performIdentifierAction(R.id.room_drawer_abort, 0);
        support.waitForRequest("2.abort");
        // After the vote request has been sent, the abort item shows as checked.
        waitFor(() -> items.findItem(R.id.room_drawer_abort).isChecked());
    }

    @Test
    public void anAbortOutcomeShowsItsOwnDialog() throws Exception {
        support.startGame(room, roomId, HokmFragment.class);
        // A result of 1 shows the abort dialog and no result fragment.
        support.control("ext room:" + roomId + " 2.4 {\"result\":1}");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(room.getString(R.string.abort_by_vote),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("result") == null);
    }

    @Test
    public void theDailyLimitLeadsToTheVipPlans() throws Exception {
        // This message is addressed to the user rather than to a room.
        support.control("ext " + support.username() + " 6.limit {}");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> StandinTestSupport.isStarted(room, PaymentActivity.class));
        // Opening PaymentActivity also finishes the room screen. The server then reports no last
        // room for the user.
        assertTrue(room.isFinishing());
        waitFor(() -> support.server.findUser(support.username()).lastRoom() == null);
    }
}
