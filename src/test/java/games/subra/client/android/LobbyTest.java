/*
 * Checks the lobby against the server run by StandinTestSupport. It covers the selected game's
 * room list as rooms appear and vanish, joining a room by tapping it, and creating one through
 * RoomSettingsDialog. It also checks that the navigation drawer header follows the user's
 * variables. Rooms and user variables are set up with support.control commands, and a second
 * Connection acts as another player. State the server keeps, such as lastRoom and room vars, is
 * read back to confirm what the app sent.
 */
package games.subra.client.android;

import static games.subra.client.android.ProfileTest.text;
import static games.subra.client.android.StandinTestSupport.isStarted;
import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandinServer;

/** Against the stand-in: the lobby lists a game's rooms live, joins one and creates one ("5"); its drawer header shows the own data. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    private StandinTestSupport support;

    @Before
    public void startServer() throws Exception {
        support = StandinTestSupport.start();
    }

    @After
    public void stop() throws Exception {
        support.stop();
    }

    /**
     * Builds the parameters another client sends with extension request "5" to create a room. The
     * game value picks the room's group, so settings("hokm") adds a room to the same list the
     * lobby shows.
     */
    private static DataType settings(String game) {
        DataType params = new DataType();
        params.put("game", game);
        params.put("locked", false);
        params.put("chat_enable", true);
        params.put("level", 2);
        params.put("params", Arrays.asList(1, 0));
        return params;
    }

    @Test
    public void listsTheGamesRoomsLiveAndJoinsOne() throws Exception {
        // One hokm room and one shelem room exist before login. Only one row is then expected, so
        // the list holds just the selected game's rooms.
        support.control("room hokm Ali 4 {\"game\":\"hokm\",\"level\":3,\"point\":1,\"SN\":0}");
        support.control("room shelem Sara 4 {\"game\":\"shelem\"}");
        LobbyActivity lobby = support.loginToLobby("09121111111", "Player");
        ListView rooms = lobby.findViewById(R.id.f_rooms);
        waitFor(() -> rooms.getAdapter().getCount() == 1);
        assertEquals("Ali", ((TextView) rooms.getChildAt(0).findViewById(R.id.f_room_name)).getText().toString());

        // Another player makes a room of the same game, then leaves it: it comes and goes.
        Connection other = support.otherPlayer("09122222222", "Other");
        other.send(new ExtensionRequest("5", settings("hokm")));
        // Waiting for both conditions makes sure the other player is really in its new room before
        // it leaves. Otherwise the leave could go out before the join.
        waitFor(() -> rooms.getAdapter().getCount() == 2 && other.getLastJoinedRoom() != null);
        other.send(new LeaveRoomRequest());
        waitFor(() -> rooms.getAdapter().getCount() == 1);

        // After the other room left, row 0 is the only remaining room, the one created here first.
        shadowOf(rooms).performItemClick(0);
        waitFor(() -> isStarted(lobby, MainActivity2.class));
        MainActivity2 room = StandinTestSupport.startNext(lobby, MainActivity2.class);
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof PregameFragment);
        // The server's record of the user's last room confirms the join really reached it.
        assertEquals("Ali", support.server.findUser(support.username()).lastRoom().name);
    }

    @Test
    public void createsARoomFromTheSettingsDialog() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09121111111", "Player");
        lobby.findViewById(R.id.f_create).performClick();
        // Lets the main looper show the dialog before it is looked up by its "settings" tag.
        StandinTestSupport.idle();
        RoomSettingsDialog dialog = (RoomSettingsDialog) lobby.getSupportFragmentManager().findFragmentByTag("settings");
        ((MaterialDialog) dialog.getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> isStarted(lobby, MainActivity2.class));
        StandinServer.Room room = support.server.findUser(support.username()).lastRoom();
        // The default room name is the user's nickname and the group is hokm, and the dialog
        // always fills in the point and SN variables.
        assertEquals("Player", room.name);
        assertEquals("hokm", room.group);
        assertTrue(room.vars.has("point") && room.vars.has("SN"));
    }

    @Test
    public void theDrawersHeaderShowsTheOwnDataAndFollowsItsChanges() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09121111111", "Player");
        // The drawer has a single header view, index 0, whose texts are read with
        // ProfileTest.text.
        View header = ((NavigationView) lobby.findViewById(R.id.f_navigation)).getHeaderView(0);
        assertEquals("Player", text(header, R.id.f_nickname));

        // With logging on, Picasso writes each request's URL to ShadowLog under the "Picasso" tag.
        // The wait below finds the new photo there.
        Picasso.with(lobby).setLoggingEnabled(true);
        String me = support.username();
        // The three variables arrive as separate updates, and the header must apply each one
        // without dropping the others.
        support.control("uvar " + me + " {\"photo\":\"" + me + "_1\"}");
        support.control("uvar " + me + " {\"name\":\"Reza\"}");
        support.control("uvar " + me + " {\"pointhokm\":130,\"viptime\":172800}");
        waitFor(() -> ShadowLog.getLogsForTag("Picasso").stream().anyMatch(log -> log.msg.contains("/" + me + "_1.jpg")));
        waitFor(() -> "Reza".equals(text(header, R.id.f_nickname)));
        // viptime 172800 is expected to show as 2 days, that is 172800 / 86400.
        waitFor(() -> String.format(lobby.getString(R.string.f_vip_days), "2").equals(text(header, R.id.f_vip)));
        assertEquals(String.format(lobby.getString(R.string.game_result_point), "130"), text(header, R.id.f_points));
        // The level text is expected as 3, though this test sends no level variable.
        assertEquals(String.format(lobby.getString(R.string.room_level), "3"), text(header, R.id.f_level));
    }
}
