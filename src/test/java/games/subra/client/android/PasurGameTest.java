/*
 * Plays one pasur turn in the UI. After login a pasur room is made and PasurFragment started, and
 * a two-player state is restored with a snapshot. A hand card is tapped and sent as a CardMove,
 * and the server's PlayMove step is sent back. A table card is then chosen to finish the capture,
 * which is sent as a GroupMove. The server's "2.13" handler collects every move in moves. The
 * screen changes only when support.step sends a step, so the test alternates app sends with server
 * steps as a game would.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A pasur game restored from "2.32", steps "2.12" shown, a card and a capture sent as "2.13". */
@RunWith(RobolectricTestRunner.class)
public class PasurGameTest {
    private StandinTestSupport support;
    private String roomId;
    /** The moves the app sends ("2.13" {id, data}), as the stand-in receives them. */
    private final List<DataType> moves = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        support = StandinTestSupport.start();
        support.server.on("2.13", (user, params, room) -> moves.add(params));
    }

    @After
    public void stopServer() throws Exception {
        support.stop();
    }

    @Test
    public void aPlayedCardAndAChosenCaptureAreSent() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09124444444", "Player");
        // The empty JSON gives the room no variables.
        roomId = support.gameRoom("pasur", "{}");
        MainActivity2 room = support.enterRoom(lobby, support.nickname(), 0);
        View game = support.startGame(room, roomId, PasurFragment.class).getView();

        // seat 0 (the app's user) to play a 3 against 2 3 5 8: the 3 and 5, or the 8, make 11
        Card three = new Card(0, 1), eight = new Card(3, 6);
        TableState deal = new TableStateImpl();
        Hand mine = new Hand(Arrays.asList(three, new Card(1, 9), new Card(1, 10), new Card(1, 11)));
        // Applying a ResolveMove to a fresh TableStateImpl deals both hands and the four table
        // cards. Seat 1's four cards are empty and so stay hidden.
        new ResolveMove(new Hand[]{mine, new Hand().fillWithEmpty(4)},
                Arrays.asList(new Card(0, 0), new Card(1, 1), new Card(2, 3), eight), (byte) 0).apply(deal);
        // The 2 matches the two hands in this state.
        support.snapshot(roomId, 2, deal);
        CardRowView hand = (CardRowView) game.findViewById(R.id.hand);
        CardRowView table = (CardRowView) game.findViewById(R.id.tableCards);
        waitFor(() -> hand.findCardView(three) != null && table.findCardView(eight) != null);

        hand.findCardView(three).performClick();
        // Tapping the 3 sends a CardMove whose data is the card's code alone.
        waitFor(() -> moves.size() == 1);
        assertEquals(CardMove.TYPE, (int) moves.get(0).getInt("id"));
        assertArrayEquals(new byte[]{three.getCode()}, moves.get(0).getBytes("data"));
        // Only when the server sends its PlayMove step does the card leave the hand. The capture
        // hint then shows because the 3 can make 11.
        support.step(roomId, new PlayMove(three), null);
        waitFor(() -> game.findViewById(R.id.collect_hint).getVisibility() == View.VISIBLE);
        assertNull(hand.findCardView(three));

        // the 2 is in no option and is ignored; the 8 alone makes 11 with the 3
        table.findCardView(new Card(0, 0)).performClick();
        table.findCardView(eight).performClick();
        waitFor(() -> moves.size() == 2);
        assertEquals(GroupMove.TYPE, (int) moves.get(1).getInt("id"));
        // The data holds 1 followed by the eight's code; the 2 tapped first does not appear.
        assertArrayEquals(new byte[]{1, eight.getCode()}, moves.get(1).getBytes("data"));
        support.step(roomId, new TableMove(Arrays.asList(eight)), null);
        // After the TableMove and CaptureMove steps, both the eight and the played 3 are gone from
        // the table and the hint is hidden again.
        support.step(roomId, new CaptureMove(), null);
        waitFor(() -> table.findCardView(eight) == null);
        assertNull(table.findCardView(three));
        assertEquals(View.GONE, game.findViewById(R.id.collect_hint).getVisibility());
    }
}
