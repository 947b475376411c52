/*
 * Drives the seat controls of a hokm room against the test server from StandinTestSupport. The
 * setup logs in, creates a room and joins it through the lobby view. It waits for MainActivity2 to
 * be started before taking it, since joining starts that activity asynchronously. Tests click
 * chairs and buttons and wait for the chair data to change. They check both directions: the
 * server's records of what the client sent, and server commands pushed through support.control.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Against the stand-in: the seats of the room, sit "6.7", ready "6.9", stand "6.8", and the seat errors. */
@RunWith(RobolectricTestRunner.class)
public class PregameTest {
    private StandinTestSupport support;
    private String roomId;
    private MainActivity2 room;

    @Before
    public void enterRoom() throws Exception {
        support = StandinTestSupport.start();
        LobbyActivity lobby = support.loginToLobby("09121111111", "Player");
        roomId = support.gameRoom("hokm", "{\"point\":1,\"SN\":0}");
        GameManager.getServiceLocator(lobby).getLobbyView().joinRoom(support.nickname());
        waitFor(() -> StandinTestSupport.isStarted(lobby, MainActivity2.class));
        room = StandinTestSupport.startNext(lobby, MainActivity2.class);
    }

    @After
    public void stop() throws Exception {
        support.stop();
    }

    /**
     * Chair views are looked up at run time by the resource name "chair" followed by the seat
     * number.
     */
    private ChairView chair(int seat) {
        return (ChairView) room.findViewById(room.getResources().getIdentifier("chair" + seat, "id", room.getPackageName()));
    }

    /**
     * Waits for a dialog to show, reads its MaterialDialog content and dismisses it; the dismissal
     * makes the next call wait for a new dialog instead of reading this one again.
     */
    private String shownMessage() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((MaterialDialog) dialog).getContentView().getText().toString();
        dialog.dismiss();
        return text;
    }

    @Test
    public void sitsGetsReadyAndStandsUp() throws Exception {
        assertFalse(chair(3).getData().isOccupied());
        // Clicking a free chair sends the sit request; occupancy comes only from the server's
        // answer, hence the wait.
        chair(2).performClick();
        waitFor(() -> chair(2).getData().isOccupied());
        assertEquals("Player", chair(2).getData().getOccupant().getTitle());
        assertEquals(View.VISIBLE, room.findViewById(R.id.chairButtons).getVisibility());

        room.findViewById(R.id.btnReady).performClick();
        waitFor(() -> chair(2).getData().isReady());
        // The ready flag is checked in the server's user variables as well as on the chair.
        assertTrue((Boolean) support.server.findUser(support.username()).vars.get("ready"));

        room.findViewById(R.id.btnStandUp).performClick();
        waitFor(() -> !chair(2).getData().isOccupied());
        assertEquals(View.GONE, room.findViewById(R.id.chairButtons).getVisibility());
    }

    @Test
    public void aSeatedMembersNewNameAndPhotoShowOnTheChair() throws Exception {
        chair(2).performClick();
        waitFor(() -> chair(2).getData().isOccupied());
        support.control("uvar " + support.username() + " {\"name\":\"Reza\",\"photo\":\"p_1\"}");
        waitFor(() -> "Reza".equals(((android.widget.TextView) chair(2).getChildAt(1)).getText().toString()));
        assertEquals("p_1", chair(2).getData().getOccupant().getPreview());
    }

    @Test
    public void levelAlreadySeatedAndSitIpErrorsAreShown() throws Exception {
        // Raises the room's level to 5; the wait makes sure the client has read the new level
        // before the chair is clicked.
        support.control("rvar " + roomId + " {\"level\":5}");
        waitFor(() -> GameManager.getServiceLocator(room).getConversation().getSettings().getLevel() == 5);
        chair(0).performClick();
        assertEquals(room.getString(R.string.pregame_level_is_not_enough), shownMessage());
        // The level check is made in the client, so no sit request reaches the server.
        assertFalse(support.server.requests.stream().anyMatch(line -> line.contains("6.7")));

        // With 1000 hokm points the level check passes and seat 0 is taken, so the click on seat 1
        // meets the already-seated check.
        support.control("uvar " + support.username() + " {\"pointhokm\":1000}");
        waitFor(() -> GameManager.getServiceLocator(room).getSessionData().getPoints("hokm") == 1000);
        chair(0).performClick();
        waitFor(() -> chair(0).getData().isOccupied());
        chair(1).performClick();
        assertEquals(room.getString(R.string.pregame_already_sit), shownMessage());

        // The server pushes a sie extension to the user with no click at all, and the client
        // answers it with the sit IP error.
        support.control("ext " + support.username() + " sie {}");
        assertEquals(room.getString(R.string.sit_ip_error), shownMessage());
    }
}
