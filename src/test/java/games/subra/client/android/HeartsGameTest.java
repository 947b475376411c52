/*
 * Plays Hearts screens against a server run by StandinTestSupport. The server's "2.13" handler
 * records every move the client sends into moves. Tests push game states with support.snapshot and
 * support.step, tap cards in CardHandView, and then check both the screen and the recorded moves.
 * moves is a CopyOnWriteArrayList so the handler can add to it while waitFor reads it. Each test
 * gets a fresh server in @Before and stops it in @After.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Against the stand-in: three cards chosen and swapped ("2.13"), the exchange applied from
 * "2.12"; in play a card shown, the scores from the snapshot, and only a legal card sent.
 */
@RunWith(RobolectricTestRunner.class)
public class HeartsGameTest {
    private StandinTestSupport support;
    private final List<DataType> moves = new CopyOnWriteArrayList<>();
    private String roomId;
    private View screen;

    @Before
    public void openGame() throws Exception {
        support = StandinTestSupport.start();
        support.server.on("2.13", (user, params, room) -> moves.add(params));
        LobbyActivity lobby = support.loginToLobby("09123333333", "Player");
        roomId = support.gameRoom("hearts", "{}");
        MainActivity2 room = support.enterRoom(lobby, support.nickname(), 0);
        screen = support.startGame(room, roomId, HeartsFragment.class).getView();
    }

    @After
    public void stop() throws Exception {
        support.stop();
    }

    private static Hand hand(Card... cards) {
        Hand hand = new Hand();
        for (Card card : cards)
            hand.add(card);
        return hand;
    }

    @Test
    public void threeCardsAreSwappedAndTheExchangeArrives() throws Exception {
        Hand[] hands = new Hand[4];
        // Each seat gets all 13 ranks of the suit that matches its seat number. Seat 0 therefore
        // holds suit 0 only.
        for (int seat = 0; seat < 4; seat++) {
            hands[seat] = new Hand();
            for (int rank = 0; rank < 13; rank++)
                hands[seat].add(new Card(seat, rank));
        }
        TrickStateImpl state = new TrickStateImpl();
        // The pass is set up on the local state first, and the snapshot then carries that state to
        // the room.
        new TradeStartPacket(SwapDirection.Right, hands).apply(state);
        support.snapshot(roomId, 4, state);
        CardHandView mine = (CardHandView) screen.findViewById(R.id.hand);
        View swap = screen.findViewById(R.id.swapDialog);
        waitFor(() -> swap.getVisibility() == View.VISIBLE && mine.findCardView(new Card(0, 12)) != null);

        Hand passed = hand(new Card(0, 10), new Card(0, 11), new Card(0, 12));
        for (Card card : passed)
            mine.findCardView(card).performClick();
        // Three cards are already picked, so this extra click adds nothing.
        mine.findCardView(new Card(0, 1)).performClick(); // a fourth card is not taken
        swap.findViewById(R.id.button).performClick();
        waitFor(() -> !moves.isEmpty());
        assertEquals(HandPick.TYPE_ID, (int) moves.get(0).getInt("id"));
        // The data is a count of 3 followed by one byte per picked card, matching ranks 10, 11 and
        // 12 of suit 0.
        assertArrayEquals(new byte[]{3, 0x0A, 0x0B, 0x0C}, moves.get(0).getBytes("data"));

        // All four passes arrive; seat 3's clubs come to me (the seat on my right passes to me).
        Map<Integer, Hand> exchange = new HashMap<>();
        // Every seat passes its top three cards, ranks 10 to 12, taken with subList(10, 13).
        for (int seat = 0; seat < 4; seat++)
            exchange.put(seat, new Hand(hands[seat].subList(10, 13)));
        support.step(roomId, new SeatCardsPacket(exchange), state);
        // Seat 0 has gained seat 3's rank 12 and lost its own.
        waitFor(() -> mine.findCardView(new Card(3, 12)) != null);
        assertEquals(null, mine.findCardView(new Card(0, 12)));
        assertEquals(View.GONE, swap.getVisibility());
    }

    @Test
    public void aPlayedCardAndTheScoresReachTheScreenAndOnlyALegalCardIsSent() throws Exception {
        TrickStateImpl state = new TrickStateImpl();
        // With no swap direction the round goes straight to play.
        state.startRound(SwapDirection.None);
        state.setHand(0, hand(new Card(1, 3), new Card(0, 7)));
        for (int seat = 1; seat < 4; seat++)
            state.setHand(seat, new Hand().fillWithEmpty(2));
        // Seat 1's 14 points are expected on score1.
        state.setPoint(1, (byte) 14);
        // A head of 3 means seat 3 leads.
        state.getTrick().setHead(3);
        support.snapshot(roomId, 4, state);
        CardHandView mine = (CardHandView) screen.findViewById(R.id.hand);
        waitFor(() -> mine.findCardView(new Card(1, 3)) != null);
        assertEquals("14", ((TextView) screen.findViewById(R.id.score1)).getText().toString());

        // Seat 3 leads the queen of spades.
        support.step(roomId, new TradeCardPacket(TradeRules.QUEEN_OF_SPADES), state);
        CardView seat3 = (CardView) screen.findViewById(R.id.playedCards).findViewById(R.id.groundCard3);
        waitFor(() -> TradeRules.QUEEN_OF_SPADES.equals(seat3.getCard()));

        // I hold a spade, so the heart is refused and the spade is sent.
        mine.findCardView(new Card(0, 7)).performClick();
        // The first click is refused, so the only recorded move is this card.
        mine.findCardView(new Card(1, 3)).performClick();
        waitFor(() -> !moves.isEmpty());
        assertEquals(1, moves.size());
        assertEquals(CardPlay.TYPE_ID, (int) moves.get(0).getInt("id"));
        // The first byte of data is the played card's code.
        assertEquals(new Card(1, 3).getCode(), moves.get(0).getBytes("data")[0]);
    }
}
