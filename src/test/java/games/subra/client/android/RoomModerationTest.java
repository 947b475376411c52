/*
 * Runs the room screen's host and guest actions against a fresh `StandinServer` for each test. A
 * test logs the app user into the lobby, then creates a room through `gameRoom` or through a
 * second `Connection` sending "5", and joins it by room name. It then drives the options menu, the
 * settings dialog fragment or the users list and its `MaterialDialog` menus under Robolectric.
 * Results are checked on both sides: the server's room variables, request log or join errors, and
 * the app's `Conversation` threads and stored settings.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SwitchCompat;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandinServer;

/**
 * Against the stand-in: room settings "1.10" sent and stored, the Shelem length choices, kick "1.11" and block from the
 * user menu, the kicked player's side; a room whose host left ("roomNameChange") starts its game and gives the new host
 * the settings entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomModerationTest {
    /**
     * Recreated in `login` for every test, so each test has its own server, port and account.
     */
    private StandinTestSupport support;
    private LobbyActivity lobby;
    /**
     * Reached through the lobby, but also used after the room screen opens, because the
     * `Conversation` it returns follows the current room.
     */
    private ServiceLocator services;

    @Before
    public void login() throws Exception {
        support = StandinTestSupport.start();
        lobby = support.loginToLobby("09121111111", "Player");
        services = GameManager.getServiceLocator(lobby);
    }

    @After
    public void stop() throws Exception {
        support.stop();
    }

    /**
     * `joinRoom` works through the network, so the room screen is built only once the lobby has
     * actually asked to start `MainActivity2`.
     */
    private MainActivity2 join(String roomName) throws Exception {
        services.getLobbyView().joinRoom(roomName);
        waitFor(() -> StandinTestSupport.isStarted(lobby, MainActivity2.class));
        return StandinTestSupport.startNext(lobby, MainActivity2.class);
    }

    private static MaterialDialog latestDialog() throws Exception {
        // Polls, because the latest dialog may still be an earlier one, or may not be showing yet,
        // until the looper has processed the click that opens the new one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * `indexOf` matches the item text exactly. An item that is not in the menu gives -1, and then
     * there is no view holder to click.
     */
    private static void choose(MaterialDialog menu, String item) {
        int position = menu.getItems().indexOf(item);
        // Without a measure and layout pass the RecyclerView has bound no rows, so
        // `findViewHolderForAdapterPosition` would return null. The 2000 px height leaves room for
        // every item of the menu.
        menu.getRecyclerView().measure(0, 0);
        menu.getRecyclerView().layout(0, 0, 500, 2000);
        menu.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theHostsSettingsAreSentWithTheirFlagsAndStored() throws Exception {
        // `gameRoom` names the room after the app user's nickname, which makes the app user its
        // host; that is why the room is joined by `nickname()`.
        String roomId = support.gameRoom("hokm", "{\"point\":1,\"SN\":0}");
        MainActivity2 room = join(support.nickname());
        assertTrue(shadowOf(room).getOptionsMenu().findItem(R.id.settings).isVisible());
        shadowOf(room).clickMenuItem(R.id.settings);
        StandinTestSupport.idle();
        // The settings screen is a `RoomSettingsDialog` fragment tagged "settings", and its views
        // live in the `MaterialDialog` it returns.
        MaterialDialog dialog = (MaterialDialog) ((RoomSettingsDialog) room.getSupportFragmentManager().findFragmentByTag("settings")).getDialog();
        ((SwitchCompat) dialog.findViewById(R.id.lock)).setChecked(true);
        ((SwitchCompat) dialog.findViewById(R.id.chat)).setChecked(false);
        ((SeekBar) dialog.findViewById(R.id.sbLevel)).setProgress(3);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // The settings arrive back asynchronously, so the test waits until the muted state shows
        // before it reads the server and the store.
        waitFor(() -> services.getConversation().getSettings().isMuted());
        StandinServer.Room server = support.server.findRoom(Integer.valueOf(roomId));
        // The server's variables mirror the dialog: the lock switch on, the chat switch off and
        // the level seek bar at 3.
        assertEquals(Arrays.asList(true, false, 3), Arrays.asList(server.vars.get("locked"), server.vars.get("chat_enable"), server.vars.get("level")));
        ConversationSettings read = services.getConversation().getSettings();
        assertFalse(read.isEnabled());
        assertEquals(3, read.getLevel());
        // Round-trips the settings through the room screen's storage, using the key that the read
        // settings report as their store.
        ConversationSettings stored = GameManager.getStorage(room).loadSettings(read.getStore());
        assertTrue(stored.isMuted());
        assertFalse(stored.isEnabled());
        assertTrue(shadowOf(room).getOptionsMenu().findItem(R.id.lock).isVisible());
    }

    @Test
    public void theHostKicksAndBlocksFromTheUserMenu() throws Exception {
        support.gameRoom("hokm", "{\"point\":1,\"SN\":0}");
        MainActivity2 room = join(support.nickname());
        Connection other = support.otherPlayer("09122222222", "Other");
        // The listeners are attached before `other` sends anything, so no reply or refusal can be
        // missed.
        List<BusEvent> replies = StandinTestSupport.events(other, "extensionResponse");
        List<BusEvent> refusals = StandinTestSupport.events(other, "roomJoinError");
        other.send(new JoinRoomRequest(support.nickname(), "", null, true));
        // Two threads mean both players are in the room.
        waitFor(() -> services.getConversation().getThreads().size() == 2);

        shadowOf(room).clickMenuItem(R.id.users);
        StandinTestSupport.idle();
        ListView users = findList(room.getSupportFragmentManager().findFragmentByTag("users").getView());
        // The order of the thread list is not fixed, so the row is chosen by title. The same index
        // is used for the ListView row.
        int otherRow = services.getConversation().getThreads().get(0).getTitle().equals("Other") ? 0 : 1;
        shadowOf(users).performItemClick(otherRow);
        StandinTestSupport.idle();
        choose(latestDialog(), room.getString(R.string.block));
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        // Waits for the request whose log line contains "51.25", which the block confirmation
        // sends.
        support.waitForRequest("51.25");

        // The other player is still in the room after being blocked, so the same row opens the
        // menu again, this time for the kick.
        shadowOf(users).performItemClick(otherRow);
        StandinTestSupport.idle();
        choose(latestDialog(), room.getString(R.string.kick));
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> replies.stream().anyMatch(reply -> "1.11".equals(reply.getArguments().get("cmd"))));
        waitFor(() -> services.getConversation().getThreads().size() == 1);
        other.send(new JoinRoomRequest(support.nickname(), "", null, true));
        waitFor(() -> refusals.size() == 1);
        // A second join by the same player is refused with error code 40, which the event carries
        // as a short.
        assertEquals((short) 40, refusals.get(0).getArguments().get("errorCode"));
    }

    @Test
    public void aKickedPlayerSeesTheToastAndCannotComeBack() throws Exception {
        // Here the app user is the guest. The host is a second connection that creates its room
        // with "5", and `params` [1, 0] gives the option values.
        Connection host = support.otherPlayer("09122222222", "Host");
        DataType settings = new DataType();
        settings.put("game", "hokm");
        settings.put("params", Arrays.asList(1, 0));
        host.send(new ExtensionRequest("5", settings));
        // A non-null last joined room means the server has created the host's room and placed the
        // host in it.
        waitFor(() -> host.getLastJoinedRoom() != null);
        MainActivity2 room = join("Host");
        DataType kick = new DataType();
        kick.put("un", support.username());
        // The kick names the app user by username and is sent to the host's room.
        host.send(new ExtensionRequest("1.11", kick, host.getLastJoinedRoom()));
        waitFor(room::isFinishing);
        assertEquals(room.getString(R.string.room_you_are_kicked), ShadowToast.getTextOfLatestToast());

        // After a kick, trying to join the same room again brings up a dialog with the
        // `blocked_by_host` text.
        services.getLobbyView().joinRoom("Host");
        assertEquals(room.getString(R.string.blocked_by_host), latestDialog().getContentView().getText().toString());
    }

    @Test
    public void theShelemLengthChoicesShowTheirTargets() throws Exception {
        support.gameRoom("shelem", "{\"point\":1,\"joker\":1}");
        MainActivity2 room = join(support.nickname());
        shadowOf(room).clickMenuItem(R.id.settings);
        StandinTestSupport.idle();
        android.app.Dialog dialog = ((RoomSettingsDialog) room.getSupportFragmentManager().findFragmentByTag("settings")).getDialog();
        // Only the text of the `shelem_medium` choice is checked; it comes from the room's shelem
        // options.
        assertEquals("تا 800 امتیاز", ((TextView) dialog.findViewById(R.id.shelem_medium)).getText().toString());
    }

    /** Joins the hokm room of the other player "Host", who then leaves it; returns the room screen. */
    private MainActivity2 joinAndSeeTheHostLeave() throws Exception {
        Connection host = support.otherPlayer("09122222222", "Host");
        DataType settings = new DataType();
        settings.put("game", "hokm");
        settings.put("locked", false);
        settings.put("chat_enable", true);
        settings.put("level", 0);
        settings.put("params", Arrays.asList(1, 0));
        // Unlike `gameRoom`, the room variables are sent explicitly with the "5" request.
        host.send(new ExtensionRequest("5", settings));
        waitFor(() -> host.getLastJoinedRoom() != null);
        MainActivity2 room = join("Host");
        host.send(new LeaveRoomRequest());
        // The host leaving is seen once only the app user's thread remains.
        waitFor(() -> services.getConversation().getThreads().size() == 1);
        return room;
    }

    @Test
    public void aGameStartedAfterTheHostLeftOpensTheGameScreen() throws Exception {
        MainActivity2 room = joinAndSeeTheHostLeave();
        // The room id is read from the server's record of the app user's last room, since this
        // room was not created through `gameRoom`.
        support.startGame(room, String.valueOf(support.server.findUser(support.username()).lastRoom().id), HokmFragment.class);
    }

    @Test
    public void theNewHostGetsTheSettingsEntry() throws Exception {
        MainActivity2 room = joinAndSeeTheHostLeave();
        // The settings item only becomes visible after the host change has been processed, so the
        // test polls the menu instead of asserting it once.
        waitFor(() -> shadowOf(room).getOptionsMenu().findItem(R.id.settings).isVisible());
    }

    /**
     * A depth-first search that returns the first ListView in the view tree, or null if the tree
     * has none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView)
            return (ListView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}
