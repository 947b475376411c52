/*
 * Robolectric tests that drive the backgammon screen against the test server. The server pushes
 * snapshots and steps, the test clicks cell views, and a handler records every move request the
 * app sends. Cell view ids are one more than the board index, so cell1 is square 0, cell4 is
 * square 3 and cell25 is the bar at index 24. The app changes its board only when the server
 * echoes a step, so each sent move is followed by a hand-made step.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A backgammon game in landscape from "2.32", the roll and a chosen move sent as "2.13", steps "2.12" shown. */
@RunWith(RobolectricTestRunner.class)
public class BackgammonGameTest {
    private StandinTestSupport support;
    private String roomId;
    /** The moves the app sends ("2.13" {id, data}), as the stand-in receives them. */
    private final List<DataType> moves = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        support = StandinTestSupport.start();
        // The handler is registered before login so no request is missed. A concurrent list lets
        // it append while waitFor polls the size.
        support.server.on("2.13", (user, params, room) -> moves.add(params));
    }

    @After
    public void stopServer() throws Exception {
        support.stop();
    }

    @Test
    public void theRollAndAMoveToAHighlightedTargetAreSent() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09126666666", "Player");
        roomId = support.gameRoom("bg", "{}");
        MainActivity2 room = support.enterRoom(lobby, support.nickname(), 0);
        View game = support.startGame(room, roomId, BackgammonFragment.class).getView();
        // The backgammon screen forces sensor landscape on the room activity that hosts it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, room.getRequestedOrientation());

        // the opening position, side 0 (the app's user) to roll
        Board board = new RoundState();
        board.setupBoard();
        support.snapshot(roomId, 2, board);
        BackgammonCellView from = (BackgammonCellView) game.findViewById(R.id.cell1);
        // Two checkers on cell1 show the opening snapshot is drawn, and the roll button shows
        // because side 0 is on turn without dice.
        waitFor(() -> from.getCount() == 2 && game.findViewById(R.id.roll).getVisibility() == View.VISIBLE);

        game.findViewById(R.id.roll).performClick();
        waitFor(() -> moves.size() == 1);
        // The roll goes out as a NullAction request. The dice arrive only with the DealCardsAction
        // step that follows.
        assertEquals(NullAction.TYPE_ID, (int) moves.get(0).getInt("id"));
        support.step(roomId, new DealCardsAction(new byte[]{3, 5}), null);
        waitFor(() -> game.findViewById(R.id.roll).getVisibility() == View.GONE);

        // 3 and 5 from the first point: the 4th point and, through it, the 9th; the 6th is blocked
        from.performClick();
        BackgammonCellView to = (BackgammonCellView) game.findViewById(R.id.cell4);
        // From square 0, the 3 reaches index 3 (cell4) and 3 + 5 reaches index 8 (cell9). The 5
        // alone would land on index 5 (cell6).
        assertTrue(to.isHighlighted() && ((BackgammonCellView) game.findViewById(R.id.cell9)).isHighlighted());
        assertFalse(((BackgammonCellView) game.findViewById(R.id.cell6)).isHighlighted());
        to.performClick();
        waitFor(() -> moves.size() == 2);
        assertEquals(PairAction.TYPE_ID, (int) moves.get(1).getInt("id"));
        // The data is {from, to} as board indexes: 0 to 3.
        assertArrayEquals(new byte[]{0, 3}, moves.get(1).getBytes("data"));
        // The board changes only once this echoed step arrives, which the count on cell4 then
        // shows.
        support.step(roomId, new PegMoveAction((byte) 0, (byte) 3), null);
        waitFor(() -> to.getCount() == 1);
        assertEquals(1, from.getCount());

        // the moved checker goes on with the 5: its point, selected and emptied, keeps no tint
        to.performClick();
        game.findViewById(R.id.cell9).performClick();
        waitFor(() -> moves.size() == 3);
        // Index 3 + 5 = 8 uses the remaining die.
        support.step(roomId, new PegMoveAction((byte) 3, (byte) 8), null);
        waitFor(() -> to.getCount() == 0);
        // The emptied source point was selected. A null filter on its first piece shows the
        // selection tint was removed.
        assertNull(to.pieces[0].getColorFilter());
    }

    @Test
    public void aCheckerOnTheBarEntersOnTheHighlightedPoint() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09126666666", "Player");
        roomId = support.gameRoom("bg", "{}");
        MainActivity2 room = support.enterRoom(lobby, support.nickname(), 0);
        View game = support.startGame(room, roomId, BackgammonFragment.class).getView();

        // One of side 0's checkers is on the bar (index 24, cell25); 3 and 5 are rolled.
        Board board = new RoundState();
        board.setupBoard();
        // Moving one opening checker from square 0 to the bar keeps side 0's total unchanged.
        board.getCell(0).setCount(1);
        board.getCell(24).setCount(1);
        // The table and the discards are set by hand to a 3-5 roll with both dice still unused.
        board.setTable(new byte[]{3, 5});
        board.getDiscards().add((byte) 3);
        board.getDiscards().add((byte) 5);
        support.snapshot(roomId, 2, board);
        BackgammonCellView bar = (BackgammonCellView) game.findViewById(R.id.cell25);
        waitFor(() -> bar.getCount() == 1);

        bar.performClick();
        // Entering with the 3 lands on index 2, which is cell3.
        BackgammonCellView entry = (BackgammonCellView) game.findViewById(R.id.cell3);
        assertTrue(entry.isHighlighted());
        entry.performClick();
        waitFor(() -> !moves.isEmpty());
        assertEquals(PairAction.TYPE_ID, (int) moves.get(0).getInt("id"));
        // The move leaves bar index 24 for square 2.
        assertArrayEquals(new byte[]{24, 2}, moves.get(0).getBytes("data"));
    }
}
