/*
 * Drives a Hokm game screen against the server run by StandinTestSupport. Setup logs in, creates a
 * hokm room, enters it and starts HokmFragment, keeping its root view in screen. Each test pushes
 * a whole state with support.snapshot or a single step with support.step or control, then waits
 * for the views to react. It checks the views and the "2.13" moves the server recorded. waitFor
 * polls because server messages reach the screen asynchronously.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Against the stand-in: the snapshot "2.32" and a step "2.12" reach the Hokm screen; the
 * hakem's trump and a legal card go out as "2.13", an illegal card does not.
 */
@RunWith(RobolectricTestRunner.class)
public class HokmGameTest {
    private StandinTestSupport support;
    /**
     * Every "2.13" request the server receives, in order. It is a CopyOnWriteArrayList because the
     * server's handler adds to it while the test thread reads it.
     */
    private final List<DataType> moves = new CopyOnWriteArrayList<>();
    private String roomId;
    private View screen;

    @Before
    public void openGame() throws Exception {
        support = StandinTestSupport.start();
        // The handler is registered before login so that no move the screen sends can be missed.
        support.server.on("2.13", (user, params, room) -> moves.add(params));
        LobbyActivity lobby = support.loginToLobby("09121111111", "Player");
        // roomId addresses every later snapshot and step; the JSON holds the room variables the
        // game is created with.
        roomId = support.gameRoom("hokm", "{\"point\":2,\"SN\":1}");
        MainActivity2 room = support.enterRoom(lobby, support.nickname(), 0);
        screen = support.startGame(room, roomId, HokmFragment.class).getView();
    }

    @After
    public void stop() throws Exception {
        support.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aHiddenCardInASideRowShowsNothing() {
        // This test uses only a bare CardView built on the screen's context, not the game state.
        CardView card = new CardView(screen.getContext());
        card.setRotated(true);
        // Suit 5 is also the value the last test waits for on a cleared ground slot. A rotated
        // view given such a card must stay INVISIBLE rather than draw anything.
        card.setCard(new Card(5, 0));
        assertEquals(View.INVISIBLE, card.getVisibility());
    }

    /**
     * Seat 0 gets the given card codes and seats 1 to 3 get the same number of empty cards, so the
     * other hands have the right size without showing their cards. With no arguments all four
     * hands are empty.
     */
    static BasicGameState handsOf(int... mine) {
        BasicGameState state = new BasicGameState();
        Hand hand = new Hand();
        // Each int is narrowed to byte for Card(byte); all the codes used here are below 0x80, so
        // none wraps negative.
        for (int code : mine)
            hand.add(new Card((byte) code));
        state.setHand(0, hand);
        for (int seat = 1; seat < 4; seat++)
            state.setHand(seat, new Hand().fillWithEmpty(mine.length));
        return state;
    }

    @Test
    public void theHakemChoosesTheTrump() throws Exception {
        // The waits below look for Card(1, 9) after 0x19 and Card(0, 4) after 0x04. The tests
        // therefore rely on a code's high and low hex digits matching Card's two arguments.
        BasicGameState state = handsOf(0x04, 0x19, 0x22);
        state.setTurn(0);
        // The 4 here, like the 2 in PasurGameTest, matches the number of hands in the state.
        support.snapshot(roomId, 4, state);
        View selector = screen.findViewById(R.id.hokm_select);
        // With seat 0 to move and no trump set, the trump selector appears, and seat 0's crown
        // marks it as hakem.
        waitFor(() -> selector.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.player0).findViewById(R.id.crown).getVisibility());

        // Choosing spades sends a move with id 1 and a data byte of 1. The next test sets the same
        // value 1 as the trump for spades.
        selector.findViewById(R.id.spade).performClick();
        waitFor(() -> !moves.isEmpty());
        assertEquals(1, (int) moves.get(0).getInt("id"));
        assertEquals(1, moves.get(0).getBytes("data")[0]);

        // The trump comes back as step 2 with the hands: the hakem's icon shows it.
        support.step(roomId, new TrickResultPacket((byte) 1, state.getHands()), state);
        // Once the trump is known the selector is hidden again.
        waitFor(() -> selector.getVisibility() == View.GONE);
        // Only the hakem's seat (0) gets a trump icon; seat 1's stays empty.
        assertNotNull(((ImageView) screen.findViewById(R.id.hokm0)).getDrawable());
        assertNull(((ImageView) screen.findViewById(R.id.hokm1)).getDrawable());
    }

    @Test
    public void aPlayedCardAndTheScoresReachTheScreenAndOnlyALegalCardIsSent() throws Exception {
        // Spades are trump, seat 3 leads; my team has 3 tricks, the other team 2 hands.
        BasicGameState state = handsOf(0x04, 0x19, 0x22);
        state.setTurn(0);
        state.setTrump((byte) 1);
        // setPoints(0, 3) is checked through score0's setPoint3 view, and setTricks(1, 2) through
        // score1's totalPoint text "2".
        state.setPoints(0, (byte) 3);
        state.setTricks(1, (byte) 2);
        // Seat 3 is the trick's head, so its lead comes first and seat 0, whose turn it is, must
        // follow.
        state.getTrick().setHead(3);
        support.snapshot(roomId, 4, state);
        CardHandView hand = (CardHandView) screen.findViewById(R.id.hand);
        // The appearance of a hand card is the sign that the snapshot has been drawn.
        waitFor(() -> hand.findCardView(new Card(1, 9)) != null);
        View score1 = screen.findViewById(R.id.score1);
        assertEquals("2", ((TextView) score1.findViewById(R.id.totalPoint)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.score0).findViewById(R.id.setPoint3).getVisibility());

        // Seat 3 leads the king of hearts.
        support.control("ext room:" + roomId + " 2.12 {\"id\":1,\"data\":" + StandinTestSupport.b64(new byte[]{0x0B}) + "}");
        CardView seat3 = (CardView) screen.findViewById(R.id.playedCards).findViewById(R.id.groundCard3);
        waitFor(() -> new Card(0, 11).equals(seat3.getCard()));

        // I hold a heart, so the jack of spades is refused and the heart is sent.
        hand.findCardView(new Card(1, 9)).performClick();
        hand.findCardView(new Card(0, 4)).performClick();
        waitFor(() -> !moves.isEmpty());
        // Exactly one move proves that the refused click was dropped, not sent or queued. Card
        // plays use id 0, while the trump choice used id 1.
        assertEquals(1, moves.size());
        assertEquals(0, (int) moves.get(0).getInt("id"));
        assertEquals(0x04, moves.get(0).getBytes("data")[0]);
    }

    @Test
    public void theTrickWinnerLeadsOnlyOnceTheTrickIsCollected() throws Exception {
        // Spades are trump; seat 1 led clubs and my ace of clubs takes the trick.
        BasicGameState state = handsOf(0x3C, 0x26, 0x37);
        state.setTurn(0);
        state.setTrump((byte) 1);
        // Seat 1 heads the trick, so the three playCard calls are seats 1 to 3, and seat 0 plays
        // last.
        state.getTrick().setHead(1);
        for (int code : new int[]{0x30, 0x33, 0x35})
            state.playCard(new Card((byte) code));
        support.snapshot(roomId, 4, state);
        CardHandView hand = (CardHandView) screen.findViewById(R.id.hand);
        waitFor(() -> hand.findCardView(new Card(3, 12)) != null);
        // The server confirms seat 0's ace as a step. The card leaves the hand, but the full trick
        // stays on the table.
        support.step(roomId, new PlayCardPacket(new Card(3, 12)), state);
        waitFor(() -> hand.findCardView(new Card(3, 12)) == null);

        // Before the trick is collected the nine of clubs is not taken; after it, the eight of diamonds leads.
        hand.findCardView(new Card(3, 7)).performClick();
        // A DealPacket step collects the trick. The wait below treats a seat 3 slot whose card has
        // suit 5 as cleared.
        support.step(roomId, new DealPacket(), state);
        CardView seat3 = (CardView) screen.findViewById(R.id.playedCards).findViewById(R.id.groundCard3);
        waitFor(() -> seat3.getCard().getSuit() == 5);
        hand.findCardView(new Card(2, 6)).performClick();
        waitFor(() -> !moves.isEmpty());
        assertEquals(1, moves.size());
        assertEquals(0x26, moves.get(0).getBytes("data")[0]);
    }

    @Test
    public void theDealSoundPlaysWhileSoundsAreEnabled() throws Exception {
        // The sound pool is fetched before any deal so that every play during the test is recorded
        // in it.
        ShadowSoundPool pool = StandinTestSupport.soundPool();
        // With all hands empty, each deal below adds one card that can be waited for.
        BasicGameState state = handsOf();
        state.setTurn(0);
        CardHandView hand = (CardHandView) screen.findViewById(R.id.hand);
        // commit() writes synchronously, so the setting is in place before the deal step is read.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("sounds_enable", false).commit();
        support.step(roomId, new DealPacket((byte) 0, handsOf(0x04).getHand(0)), state);
        // Waiting for the dealt card ensures the deal was handled before asking whether its sound
        // played.
        waitFor(() -> hand.findCardView(new Card(0, 4)) != null);
        assertFalse(pool.wasResourcePlayed(R.raw.deal));

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("sounds_enable", true).commit();
        support.step(roomId, new DealPacket((byte) 0, handsOf(0x19).getHand(0)), state);
        waitFor(() -> hand.findCardView(new Card(1, 9)) != null);
        assertTrue(pool.wasResourcePlayed(R.raw.deal));
    }
}
