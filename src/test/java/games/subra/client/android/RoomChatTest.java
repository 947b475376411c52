/*
 * Tests the room chat dialog of a hokm room, with a second client connected through
 * support.otherPlayer. The setup joins the room, opens the chat from the preview and idles the
 * looper, so that the "chat" fragment has been added before its list is read. Lines sent from this
 * client and from the other connection are counted on the adapter, and enter and exit rows take
 * their places in order of arrival.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Against the stand-in: the room chat dialog sends and shows "1.18" lines, enter/exit rows, and closes when chat is disabled. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {
    private StandinTestSupport support;
    private String roomId;
    private MainActivity2 room;
    private ChatDialog chat;
    private RecyclerView lines;

    @Before
    public void openChat() throws Exception {
        support = StandinTestSupport.start();
        LobbyActivity lobby = support.loginToLobby("09121111111", "Player");
        roomId = support.gameRoom("hokm", "{\"point\":1,\"SN\":0}");
        GameManager.getServiceLocator(lobby).getLobbyView().joinRoom(support.nickname());
        waitFor(() -> StandinTestSupport.isStarted(lobby, MainActivity2.class));
        room = StandinTestSupport.startNext(lobby, MainActivity2.class);
        room.findViewById(R.id.chat_preview).performClick();
        // The fragment transaction runs on the looper, so idle must come before findFragmentByTag.
        StandinTestSupport.idle();
        chat = (ChatDialog) room.getSupportFragmentManager().findFragmentByTag("chat");
        lines = chat.getView().findViewById(R.id.list);
    }

    @After
    public void stop() throws Exception {
        support.stop();
    }

    private void send(String text) {
        ((EditText) chat.getView().findViewById(R.id.msg)).setText(text);
        chat.getView().findViewById(R.id.send).performClick();
    }

    private String textOf(int row, int id) {
        return ((TextView) lines.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void linesGoBothWaysWithEnterAndExitRows() throws Exception {
        Connection other = support.otherPlayer("09122222222", "Other");
        other.send(new JoinRoomRequest(support.nickname(), "", null, true));
        // The other connection's last joined room is needed as the target of the extension request
        // below.
        waitFor(() -> lines.getAdapter().getItemCount() == 1 && other.getLastJoinedRoom() != null);
        assertEquals(String.format(room.getString(R.string.user_entered_room), "Other"), textOf(0, R.id.text));

        send("salam");
        waitFor(() -> lines.getAdapter().getItemCount() == 2);
        assertEquals("Player", textOf(1, R.id.username));
        // This line is flagged, as the wait for isBad=true shows, and it still gets its own row.
        send("لاشی");
        support.waitForRequest("isBad=true");
        waitFor(() -> lines.getAdapter().getItemCount() == 3);

        DataType line = new DataType();
        line.put("msg", "khoobi?");
        line.put("isBad", false);
        // Sends a chat line from the other connection as a 1.18 extension request to the room.
        other.send(new ExtensionRequest("1.18", line, other.getLastJoinedRoom()));
        waitFor(() -> lines.getAdapter().getItemCount() == 4);
        assertEquals("Other", textOf(3, R.id.username));
        TextSwitcher preview = room.findViewById(R.id.chat_preview_switcher);
        // The preview is a TextSwitcher whose two children take turns, so the line may be in
        // either one.
        assertTrue(((TextView) preview.getChildAt(0)).getText().toString().equals("Other: khoobi?")
                || ((TextView) preview.getChildAt(1)).getText().toString().equals("Other: khoobi?"));

        lines.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Clicking the row opens the user_action fragment once the looper has run.
        StandinTestSupport.idle();
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("user_action"));

        other.send(new LeaveRoomRequest());
        waitFor(() -> lines.getAdapter().getItemCount() == 5);
        assertEquals(String.format(room.getString(R.string.user_exit_room), "Other"), textOf(4, R.id.text));
    }

    @Test
    public void closesWhenChatIsDisabled() throws Exception {
        // Disabling chat on the room removes the chat fragment and hides the preview.
        support.control("rvar " + roomId + " {\"chat_enable\":false}");
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("chat") == null);
        assertTrue(room.findViewById(R.id.chat_preview).getVisibility() != android.view.View.VISIBLE);
    }
}
