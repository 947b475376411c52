/*
 * Plays Shelem against the server from the view of seat 0. `openGame` records every "2.13" request
 * the server receives into `moves`, logs in, creates a shelem room, sits in seat 0 and starts the
 * game. Each test then builds a `ShelemStateImpl` with `dealt`, pushes it as a snapshot and
 * further steps through `StandinTestSupport`, and checks the `ShelemFragment` views. Clicks are
 * checked by what reaches `moves`: a move that is refused never appears there, so counting the
 * moves proves the refusal.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Against the stand-in: bidding from the snapshot, the bid sent as "2.13" and shown when the
 * step "2.12" brings it back; a played card shown and only a legal card sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelemGameTest {
    private StandinTestSupport support;
    /**
     * A concurrent list, so the test thread can read it while the server's handler appends to it.
     */
    private final List<DataType> moves = new CopyOnWriteArrayList<>();
    private String roomId;
    private View screen;

    @Before
    public void openGame() throws Exception {
        support = StandinTestSupport.start();
        // Registered before login, so the handler is in place before any move can be sent.
        support.server.on("2.13", (user, params, room) -> moves.add(params));
        LobbyActivity lobby = support.loginToLobby("09122222222", "Player");
        roomId = support.gameRoom("shelem", "{\"point\":1,\"joker\":0}");
        // Seat 0 must match the seat that `snapshot` and `step` treat as the app user's.
        MainActivity2 room = support.enterRoom(lobby, support.nickname(), 0);
        screen = support.startGame(room, roomId, ShelemFragment.class).getView();
    }

    @After
    public void stop() throws Exception {
        support.stop();
    }

    /** A fresh deal: my hand holds the given cards, the others as many hidden ones. */
    private static ShelemStateImpl dealt(Card... mine) {
        Hand hand = new Hand();
        for (Card card : mine)
            hand.add(card);
        Hand hidden = new Hand().fillWithEmpty(mine.length);
        ShelemStateImpl state = new ShelemStateImpl();
        new DealHands(new Hand[]{hand, hidden, hidden, hidden}).apply(state);
        return state;
    }

    @Test
    public void myBidIsSentAndShownWhenItComesBack() throws Exception {
        // Seat 0 bids first.
        ShelemStateImpl state = dealt(new Card(0, 3), new Card(1, 9));
        support.snapshot(roomId, 4, state);
        View dialog = screen.findViewById(R.id.bidDialog);
        waitFor(() -> dialog.getVisibility() == View.VISIBLE);

        // The picker starts at the lowest bid, 20 (100 points).
        screen.findViewById(R.id.bid_ok).performClick();
        waitFor(() -> !moves.isEmpty());
        assertEquals(0, (int) moves.get(0).getInt("id"));
        assertEquals(20, moves.get(0).getBytes("data")[0]);

        support.step(roomId, new SetLeader((byte) 20), state);
        TextView bid = (TextView) screen.findViewById(R.id.bid0);
        // The bid shown on screen is the bid times 5: 20 appears as "100".
        waitFor(() -> bid.getText().toString().equals("100"));
        assertEquals(View.GONE, dialog.getVisibility());
    }

    @Test
    public void aPlayedCardIsShownAndOnlyALegalCardIsSent() throws Exception {
        // Seat 3 is the hakem with hearts as hokm and leads the trick.
        ShelemStateImpl state = dealt(new Card(0, 3), new Card(1, 9), new Card(2, 2));
        state.setDeclarer((byte) 3);
        state.setTrump((byte) 0);
        state.getRound().setHead(3);
        support.snapshot(roomId, 4, state);
        CardHandView hand = (CardHandView) screen.findViewById(R.id.hand);
        waitFor(() -> hand.findCardView(new Card(1, 9)) != null);

        // Seat 3 leads a suit 0 card, and the app user holds the suit 0 card (0, 3).
        support.step(roomId, new TrumpPlay(new Card(0, 11)), state);
        CardView seat3 = (CardView) screen.findViewById(R.id.playedCards).findViewById(R.id.groundCard3);
        waitFor(() -> new Card(0, 11).equals(seat3.getCard()));

        hand.findCardView(new Card(1, 9)).performClick();
        hand.findCardView(new Card(0, 3)).performClick();
        waitFor(() -> !moves.isEmpty());
        // Only the second click was sent: (1, 9) is not suit 0 while the user holds a suit 0 card,
        // so the first click sent nothing.
        assertEquals(1, moves.size());
        assertEquals(CardPlay.TYPE_ID, (int) moves.get(0).getInt("id"));
        assertEquals(new Card(0, 3).getCode(), moves.get(0).getBytes("data")[0]);
    }

    @Test
    public void myLeadIsTakenOnlyOnceTheFinishedTrickIsCollected() throws Exception {
        // Hearts are hokm (hakem seat 3); I led the king of clubs and take the trick when seat 3 follows.
        ShelemStateImpl state = dealt(new Card(3, 11), new Card(2, 6), new Card(3, 7));
        state.setDeclarer((byte) 3);
        state.setTrump((byte) 0);
        state.getRound().setHead(0);
        // Seat 0 led (3, 11), then seats 1 and 2 followed. Seat 3's card arrives as a step below,
        // which completes the trick.
        state.playCard(new Card(3, 11));
        state.playCard(new Card(3, 0));
        state.playCard(new Card(3, 3));
        support.snapshot(roomId, 4, state);
        CardHandView hand = (CardHandView) screen.findViewById(R.id.hand);
        waitFor(() -> hand.findCardView(new Card(2, 6)) != null);
        support.step(roomId, new TrumpPlay(new Card(3, 1)), state);
        CardView seat3 = (CardView) screen.findViewById(R.id.playedCards).findViewById(R.id.groundCard3);
        waitFor(() -> new Card(3, 1).equals(seat3.getCard()));

        // Before FinishRound collects the trick the nine of clubs is not taken; after it, the eight of diamonds leads.
        hand.findCardView(new Card(3, 7)).performClick();
        support.step(roomId, new FinishRound(), state);
        // The test takes suit 5 on seat 3's played-card view as the sign that the finished trick
        // has been collected.
        waitFor(() -> seat3.getCard().getSuit() == 5);
        hand.findCardView(new Card(2, 6)).performClick();
        waitFor(() -> !moves.isEmpty());
        // One move, and that move is (2, 6), shows that the click on (3, 7) made before the trick
        // was collected was never sent.
        assertEquals(1, moves.size());
        assertEquals(new Card(2, 6).getCode(), moves.get(0).getBytes("data")[0]);
    }

    @Test
    public void aSnapshotShowsTheTeamTotals() throws Exception {
        ShelemStateImpl state = dealt(new Card(0, 3));
        state.setStake(0, (short) -27);
        state.setStake(1, (short) 11);
        support.snapshot(roomId, 4, state);
        TextView total0 = (TextView) screen.findViewById(R.id.totalPoint0);
        // Team totals are the stakes times 5: -27 appears as "-135" and 11 as "55".
        waitFor(() -> total0.getText().toString().equals("-135"));
        assertEquals("55", ((TextView) screen.findViewById(R.id.totalPoint1)).getText().toString());
    }

    @Test
    public void aSnapshotKeepsTheWinningBid() throws Exception {
        // I bid 27 (135) and became the hakem.
        ShelemStateImpl state = dealt(new Card(0, 3));
        // The winning bid 27, with seat 0 as declarer, shows as a target of 27 × 5 = 135.
        state.setLead((byte) 27);
        state.setDeclarer((byte) 0);
        support.snapshot(roomId, 4, state);
        TextView target = (TextView) screen.findViewById(R.id.targetPoint);
        waitFor(() -> target.getVisibility() == View.VISIBLE);
        assertEquals("135", target.getText().toString());
    }

    @Test
    public void theLastBidderCannotPass() throws Exception {
        // Seats 1 to 3 passed, so seat 0 must bid.
        ShelemStateImpl state = dealt(new Card(0, 3));
        // Bidding starts at seat 1, and a `TAKEN` lead is recorded three times, once for each of
        // seats 1 to 3, so seat 0 is the last one still bidding.
        state.getDeck().setBaseSeat((byte) 1);
        for (int seat = 1; seat < 4; seat++)
            state.setLead(SeatSlots.TAKEN);
        support.snapshot(roomId, 4, state);
        View dialog = screen.findViewById(R.id.bidDialog);
        waitFor(() -> screen.findViewById(R.id.bid3).getVisibility() == View.VISIBLE && dialog.getVisibility() == View.VISIBLE);

        screen.findViewById(R.id.bid_pass).performClick();
        screen.findViewById(R.id.bid_ok).performClick();
        waitFor(() -> !moves.isEmpty());
        assertEquals(1, moves.size());
        // The pass click sent nothing; only the lowest bid, 20, was sent.
        assertEquals(20, moves.get(0).getBytes("data")[0]);
    }

    @Test
    public void theDealSoundPlays() throws Exception {
        Hand mine = new Hand();
        mine.add(new Card(0, 3));
        Hand hidden = new Hand().fillWithEmpty(1);
        // A deal arriving as a step needs no earlier state, so `null` is passed as the state.
        support.step(roomId, new DealHands(new Hand[]{mine, hidden, hidden, hidden}), null);
        CardHandView hand = (CardHandView) screen.findViewById(R.id.hand);
        waitFor(() -> hand.findCardView(new Card(0, 3)) != null);
        assertTrue(StandinTestSupport.soundPool().wasResourcePlayed(R.raw.deal));
    }
}
