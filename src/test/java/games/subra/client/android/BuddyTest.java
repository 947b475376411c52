/*
 * Robolectric tests of the buddy features against the test server. The app's user works through
 * the activities, and a second user is driven through a separate Connection. The second user sends
 * raw extension requests, each a command string plus key-value params. The test then waits on the
 * app's views, the ContactDao, the local storage or the server's own records. Helpers register
 * accounts and make the two users buddies directly on the server, and the ProfileTest and
 * StandinTestSupport helpers find the next dialog or started activity.
 */
package games.subra.client.android;

import static games.subra.client.android.ProfileTest.nextDialog;
import static games.subra.client.android.ProfileTest.row;
import static games.subra.client.android.StandinTestSupport.startNext;
import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandinServer;

/** With two users on the stand-in: the app's user and a second player on its own connection. */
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
        // other is set only by tests that log in a second user, and its connection is closed
        // before the server stops.
        if (other != null)
            other.close();
        support.stop();
    }

    private static DataType params(Object... keysAndValues) {
        DataType params = new DataType();
        // Keys and values alternate, so an odd count of arguments would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keysAndValues.length; i += 2)
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return params;
    }

    private static void send(Connection connection, String cmd, String... keysAndValues) {
        // Casting to Object[] passes the strings as the varargs array itself rather than as one
        // element.
        connection.send(new ExtensionRequest(cmd, params((Object[]) keysAndValues)));
    }

    /** Registers "Reza" (the app's account) and logs in "Sara" (other), buddies of each other; returns Reza's id. */
    private String buddies(String myMobile, String otherMobile) throws InterruptedException {
        // register returns an array whose first element is the new account's id.
        String me = support.register(myMobile, "Reza")[0];
        other = support.otherPlayer(otherMobile, "Sara");
        // Both accounts' buddy lists are edited on the server, so no request-and-accept exchange
        // is needed.
        support.server.accountById(me).buddies.add(other.getMySelf().getName());
        support.server.accountById(other.getMySelf().getName()).buddies.add(me);
        return me;
    }

    @Test
    public void anAcceptedRequestMakesBuddiesAndTheirMessageArrivesUnread() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09120000001", "Reza");
        // The app's username as kept in local storage; the second user's requests address it.
        String me = GameManager.getStorage(RuntimeEnvironment.getApplication()).getUsername();
        other = support.otherPlayer("09120000002", "Sara");
        ContactDao buddies = GameManager.getServiceLocator(lobby).getContactDao();
        // Menu item 1 opens the buddy list, which startNext then builds from the lobby's next
        // intent.
        shadowOf(lobby).clickMenuItem(1);
        BuddyListActivity list = startNext(lobby, BuddyListActivity.class);

        // A 29.33 addressed to the app's user arrives as a pending request and shows the banner.
        send(other, "29.33", "buddy", me);
        View banner = list.findViewById(R.id.requests_notification_box);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        list.findViewById(R.id.show_requests).performClick();
        BuddyRequestsActivity requests = startNext(list, BuddyRequestsActivity.class);
        View request = row((RecyclerView) requests.findViewById(R.id.list), 0);
        assertEquals("Sara", ((TextView) request.findViewById(R.id.username)).getText().toString());
        // Accepting must update both sides: the local ContactDao and the second user's buddy
        // manager.
        request.findViewById(R.id.g_request_accept).performClick();

        String otherId = other.getMySelf().getName();
        waitFor(() -> buddies.hasBuddy(otherId) && other.getBuddyManager().findBuddy(me) != null);
        // The banner hides once no request is pending.
        waitFor(() -> banner.getVisibility() == View.GONE);
        // A 30.31 with msg delivers a chat message, which counts as unread while no chat is open.
        send(other, "30.31", "buddy", me, "msg", "salam");
        waitFor(() -> buddies.countUnreadTotal() == 1);
        View buddy = row((RecyclerView) list.findViewById(R.id.list), 0);
        // The row's unread count and last message follow the stored message.
        waitFor(() -> "1".equals(((TextView) buddy.findViewById(R.id.unread_count)).getText().toString()));
        assertEquals("salam", ((TextView) buddy.findViewById(R.id.lastMessage)).getText().toString());
    }

    @Test
    public void aBuddysMessageInTheLobbyShowsTheDrawerBadgeUntilItIsRead() throws Exception {
        String me = buddies("09120000009", "09120000010");
        // SplashActivity reaches the lobby on its own with the registered account, and the lobby
        // is built from the intent the splash started.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> StandinTestSupport.isStarted(splash, LobbyActivity.class));
        ActivityController<LobbyActivity> lobby =
                Robolectric.buildActivity(LobbyActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        // The toolbar's navigation icon is a BadgeDrawable, whose badge marks unread buddy
        // messages.
        BadgeDrawable badge = (BadgeDrawable) ((Toolbar) lobby.get().findViewById(R.id.toolbar)).getNavigationIcon();
        assertFalse(badge.isBadgeVisible());

        send(other, "30.31", "buddy", me, "msg", "salam");
        waitFor(badge::isBadgeVisible);
        ((NavigationView) lobby.get().findViewById(R.id.f_navigation)).getMenu().performIdentifierAction(1, 0);
        // The lobby is paused and stopped while other screens cover it. It is resumed only after
        // the chat opened, and by then the badge must be gone.
        lobby.pause().stop();
        BuddyListActivity list = startNext(lobby.get(), BuddyListActivity.class);
        row((RecyclerView) list.findViewById(R.id.list), 0).performClick();
        startNext(list, MessageActivity.class);
        lobby.restart().start().resume();
        assertFalse(badge.isBadgeVisible());
    }

    @Test
    public void chatShowsKeptHistorySendsWithTypingAndShowsTheBuddyTyping() throws Exception {
        String me = buddies("09120000003", "09120000004");
        String otherId = other.getMySelf().getName();
        List<String> heard = new CopyOnWriteArrayList<>();
        // Every extension response the second user receives is recorded as command and params
        // text.
        other.addEventListener("extensionResponse", event ->
                heard.add(event.getArguments().get("cmd") + " " + event.getArguments().get("params")));
        // The message is sent before the app's user logs in, so it must arrive later as kept
        // history.
        send(other, "30.31", "buddy", me, "msg", "while you were away");
        // Waits until the server has handled the 30.31 before the app logs in.
        support.waitForRequest("30.31");

        LobbyActivity lobby = support.loginToLobby("09120000003", "Reza");
        ContactDao buddies = GameManager.getServiceLocator(lobby).getContactDao();
        waitFor(() -> buddies.countUnreadTotal() == 1);
        shadowOf(lobby).clickMenuItem(1);
        BuddyListActivity list = startNext(lobby, BuddyListActivity.class);
        row((RecyclerView) list.findViewById(R.id.list), 0).performClick();
        MessageActivity chat = startNext(list, MessageActivity.class);
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.list);
        waitFor(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("while you were away", ((TextView) row(messages, 0).findViewById(R.id.message)).getText().toString());
        // Opening the chat marks the message read.
        waitFor(() -> buddies.countUnreadTotal() == 0);

        ((EditText) chat.findViewById(R.id.msg)).setText("salam");
        // Typing in the field alone sends a 30.38 with status true to the buddy, before anything
        // is sent.
        waitFor(() -> heard.stream().anyMatch(line -> line.startsWith("30.38") && line.contains("status=true")));
        chat.findViewById(R.id.send).performClick();
        waitFor(() -> heard.stream().anyMatch(line -> line.startsWith("30.30") && line.contains("salam")));
        waitFor(() -> messages.getAdapter().getItemCount() == 2);
        // The second stored message, the one just sent, is flagged as the app user's own.
        assertTrue(GameManager.getStorage(lobby).loadMessages(buddies.getBuddy(otherId), 0, 50).get(1).isMine());

        View typing = chat.findViewById(R.id.typing);
        // The buddy's own 30.38 shows the typing indicator in the open chat.
        other.send(new ExtensionRequest("30.38", params("buddy", me, "status", true)));
        waitFor(() -> typing.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anInvitationIsAcceptedIntoTheRoomWhichInvitesABuddyAndAnUnansweredOneCloses() throws Exception {
        String me = buddies("09120000005", "09120000006");
        String otherId = other.getMySelf().getName();
        List<String> invitations = new CopyOnWriteArrayList<>();
        other.addEventListener("invitation", event -> invitations.add(event.getType()));
        // The second user creates and joins a room with these game settings, which the wait on
        // getLastJoinedRoom confirms.
        other.send(new ExtensionRequest("5", params("game", "hokm", "locked", false, "chat_enable", true,
                "level", 0, "params", Arrays.asList(0, 0))));
        waitFor(() -> other.getLastJoinedRoom() != null);
        LobbyActivity lobby = support.loginToLobby("09120000005", "Reza");

        other.send(new InvitationRequest(me));
        // nextDialog(null) takes the first dialog shown, and accepting the invitation moves the
        // app's user into the second user's room.
        nextDialog(null).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> StandinTestSupport.isStarted(lobby, MainActivity2.class));
        assertTrue(support.server.findRoom(other.getLastJoinedRoom().getId()).users.contains(support.server.findUser(me)));

        MainActivity2 room = startNext(lobby, MainActivity2.class);
        // Kept so nextDialog can tell the next invitation dialog apart from this one.
        Dialog accepted = ShadowDialog.getLatestDialog();
        other.send(new InvitationRequest(me));
        MaterialDialog unanswered = nextDialog(accepted);
        // Advancing the main looper by 21 seconds closes an invitation that was left unanswered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertFalse(unanswered.isShowing());

        // a buddy in a room is not offered: Sara goes back to the lobby to be invited
        other.send(new LeaveRoomRequest());
        // Waits for the leave to reach the app's ContactDao before the invite list is opened.
        waitFor(() -> !GameManager.getServiceLocator(room).getContactDao().getBuddy(otherId).isInRoom());
        shadowOf(room).clickMenuItem(R.id.invite);
        // Idling lets the invite dialog fragment be added, so it can be found by its tag.
        StandinTestSupport.idle();
        DialogFragment invite = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("invite");
        row((RecyclerView) invite.getView().findViewById(R.id.list), 0).performClick();
        // Tapping the buddy's row sends an invitation, which the second user receives.
        waitFor(() -> invitations.size() == 1);
    }

    @Test
    public void theListFollowsABuddyIntoItsRoomReportsAddErrorsClearsAndRemoves() throws Exception {
        String me = buddies("09120000007", "09120000008");
        String otherId = other.getMySelf().getName();
        other.send(new ExtensionRequest("5", params("game", "hokm", "locked", false, "chat_enable", true,
                "level", 0, "params", Arrays.asList(0, 0))));
        waitFor(() -> other.getLastJoinedRoom() != null);
        // An unread message gives the buddy a count that the clear action later removes.
        send(other, "30.31", "buddy", me, "msg", "come");
        support.waitForRequest("30.31");
        LobbyActivity lobby = support.loginToLobby("09120000007", "Reza");
        ContactDao buddies = GameManager.getServiceLocator(lobby).getContactDao();
        shadowOf(lobby).clickMenuItem(1);
        BuddyListActivity list = startNext(lobby, BuddyListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.list);

        View follow = row(rows, 0).findViewById(R.id.follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // Tapping follow joins the room the buddy is in, as the server's room users show.
        follow.performClick();
        waitFor(() -> support.server.findRoom(other.getLastJoinedRoom().getId()).users.contains(support.server.findUser(me)));

        // Adding oneself and adding an unknown name each end in a toast with the matching error
        // string.
        String[] names = {me, "nobody"};
        int[] errors = {R.string.g_add_buddy_error_self, R.string.g_add_buddy_error_unknown};
        for (int i = 0; i < names.length; i++) {
            // Taken before the menu click so nextDialog waits for a dialog other than this one.
            Dialog before = ShadowDialog.getLatestDialog();
            shadowOf(list).clickMenuItem(R.id.addBuddy);
            MaterialDialog add = nextDialog(before);
            add.getInputEditText().setText(names[i]);
            add.getActionButton(DialogAction.POSITIVE).performClick();
            String error = list.getString(errors[i]);
            waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        }

        waitFor(() -> buddies.countUnreadTotal() == 1);
        // The long-press menu is used twice, first to clear messages and then to remove the buddy,
        // and each choice is confirmed in a follow-up dialog.
        String[] actions = {list.getString(R.string.buddy_clear_messages), list.getString(R.string.remove)};
        for (String action : actions) {
            Dialog before = ShadowDialog.getLatestDialog();
            row(rows, 0).performLongClick();
            MaterialDialog menu = nextDialog(before);
            ProfileTest.choose(menu, action);
            nextDialog(menu).getActionButton(DialogAction.POSITIVE).performClick();
            StandinTestSupport.idle();
            if (action.equals(actions[0])) {
                // Clearing drops both the unread count and the stored history.
                assertEquals(0, buddies.countUnreadTotal());
                assertTrue(GameManager.getStorage(list).loadMessages(buddies.getBuddy(otherId), 0, 50).isEmpty());
            }
        }
        // After removal the list empties and ContactDao no longer has the buddy.
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        assertFalse(buddies.hasBuddy(otherId));
    }

    @Test
    public void aStrangerTypingAddsNoRowToTheList() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09120000009", "Reza");
        String me = support.username();
        other = support.otherPlayer("09120000010", "Sara");
        shadowOf(lobby).clickMenuItem(1);
        BuddyListActivity list = startNext(lobby, BuddyListActivity.class);
        // A typing status from a non-buddy adds no row. The message after it adds exactly one, so
        // the count is 1.
        other.send(new ExtensionRequest("30.38", params("buddy", me, "status", true)));
        send(other, "30.31", "buddy", me, "msg", "salam");
        waitFor(() -> GameManager.getServiceLocator(lobby).getContactDao().countUnreadTotal() == 1);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void theRoomsInviteListFollowsABuddyLoggingOutAndIn() throws Exception {
        String me = buddies("09120000011", "09120000012");
        String otherId = other.getMySelf().getName();
        LobbyActivity lobby = support.loginToLobby("09120000011", "Reza");
        support.gameRoom("hokm", "{}");
        MainActivity2 room = support.enterRoom(lobby, support.nickname(), 0);
        shadowOf(room).clickMenuItem(R.id.invite);
        StandinTestSupport.idle();
        DialogFragment invite = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("invite");
        RecyclerView rows = (RecyclerView) invite.getView().findViewById(R.id.list);
        // An online buddy who is out of a room is offered.
        assertEquals(1, rows.getAdapter().getItemCount());
        // The control command kicks the buddy off the server, and the open list drops him.
        support.control("kick " + otherId);
        waitFor(() -> rows.getAdapter().getItemCount() == 0);
        // opened again, the list leaves the offline buddy out and takes him in once he is back
        invite.dismiss();
        shadowOf(room).clickMenuItem(R.id.invite);
        StandinTestSupport.idle();
        RecyclerView again = (RecyclerView) ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("invite"))
                .getView().findViewById(R.id.list);
        assertEquals(0, again.getAdapter().getItemCount());
        other = support.otherPlayer("09120000012", "Sara");
        waitFor(() -> again.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anOpenListShowsTheBuddyListWhenItArrives() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09120000013", "Reza");
        // Registering through the control channel returns the new id as the first space-separated
        // word.
        String buddy = support.control("register 09120000014 Sara").split(" ")[0];
        shadowOf(lobby).clickMenuItem(1);
        BuddyListActivity list = startNext(lobby, BuddyListActivity.class);
        // A buddyListInit message is built by hand with one buddy entry under bl and pushed to the
        // app's user after the list screen is open.
        DataType init = StandinServer.message("buddyListInit");
        AmfValue buddies = new AmfValue();
        buddies.add(support.server.buddyData(buddy));
        init.put("bl", buddies);
        support.server.event(support.server.findUser(support.username()), init);
        // The open list must take in the buddy list that arrives late.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount() == 1);
    }
}
