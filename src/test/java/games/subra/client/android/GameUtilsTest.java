/*
 * Unit tests for the Shelem helpers in GameUtils and for state steps applied to ShelemStateImpl.
 * They need no Android runtime, so no Robolectric runner is used. The settle helper chains
 * DealHands, one SetLeader per seat, HandReplace, EndRound and a second DealHands in the order a
 * round uses them, then reads the settled score back from the state.
 */
package games.subra.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Shelem's counting, contract settlement and limits, as the steps use them.
 */
public class GameUtilsTest {
    @Test
    public void aDealCutShortIsNotApplied() {
        // seat 0's hidden hand lacks its count
        assertNull(new PhaseActionTable().createPacket(0, new byte[]{1, -1}));
    }

    @Test
    public void countsTrickPoints() {
        // 1 per trick, 5s (rank 3) 1, 10s and aces (ranks 8, 12) 2, jokers (13, 14) 3 and 4.
        assertEquals(1, GameUtils.countPoints(new Card[]{new Card(0, 0), new Card(1, 1), new Card(2, 2), new Card(3, 4)}));
        assertEquals(6, GameUtils.countPoints(new Card[]{new Card(0, 3), new Card(1, 8), new Card(2, 12), new Card(3, 5)}));
        assertEquals(8, GameUtils.countPoints(new Card[]{new Card(6, 13), new Card(6, 14), new Card(2, 0), new Card(3, 1)}));
    }

    @Test
    public void aFullTrickGoesToItsWinnersTeam() {
        ShelemStateImpl state = new ShelemStateImpl();
        state.setTrump((byte) 2); // hokm diamonds
        state.getRound().setHead(1);
        state.getRound().push(new Card(0, 12)); // seat 1 leads the ace of hearts
        state.getRound().push(new Card(0, 3));  // seat 2
        state.getRound().push(new Card(2, 0));  // seat 3 trumps with a 2
        // Seats play in order from head 1: seats 1, 2, 3 and then 0. settleRound leaves the state
        // alone until the trick holds four cards.
        GameUtils.settleRound(state);
        assertEquals(0, state.getPoints(1)); // not full yet
        state.getRound().push(new Card(0, 8));  // seat 0
        GameUtils.settleRound(state);
        // Seat 3's trump wins, and the trick goes to seat 3's team at index 1. It scores 1 for the
        // trick, 2 for the ace, 1 for the 5, nothing for the 2 and 2 for the 10, which makes 6.
        assertEquals(6, state.getPoints(1));
        // The winner, seat 3, leads next, and the trick is emptied.
        assertEquals(3, state.getRound().getHead());
        assertEquals(0, state.getRound().size());
    }

    @Test
    public void settlesTheContractIntoTheTeamScores() {
        // Hakem seat 2 bid 25 (threshold); the other team took 3 points.
        assertEquals(30, settle(25, 3));
        // The other team took nothing: shelem, twice the bid.
        assertEquals(50, settle(25, 0));
        // The hakem made 33 - 10 = 23 < 25: minus the bid.
        assertEquals(-25, settle(25, 10));
        // The other team took more than the hakem: minus twice the bid.
        assertEquals(-50, settle(25, 20));
    }

    /** Plays the bid and the points through EndRound and the next DealHands; returns team 0's score. */
    private static int settle(int bid, int otherPoints) {
        ShelemStateImpl state = new ShelemStateImpl();
        Hand[] hands = {new Hand(), new Hand(), new Hand(), new Hand()};
        new DealHands(hands).apply(state);
        // SetLeader is applied once per seat, in seat order, with seat 2 giving the bid under
        // test.
        for (int b : new int[]{80, 80, bid, 80})
            new SetLeader((byte) b).apply(state);
        new HandReplace(new Hand()).apply(state);
        state.setPoints(1, (byte) otherPoints);
        new EndRound().apply(state);
        new DealHands(hands).apply(state);
        // After the second deal, team 1's stake holds the points it took and no declarer is set.
        // The value returned from team 0 is the hakem's team score.
        assertEquals(otherPoints, state.getStake(1));
        assertEquals(-1, state.getDeclarer());
        return state.getStake(0);
    }

    @Test
    public void limitsFollowTheJoker() {
        ShelemStateImpl plain = new ShelemStateImpl();
        ShelemStateImpl joker = new ShelemStateImpl();
        joker.setLongGame(true);
        assertEquals(20, GameUtils.bonusFor(plain.isLongGame()));
        assertEquals(24, GameUtils.bonusFor(joker.isLongGame()));
        // 33 is the maximum that settle's hakem total starts from in the plain game.
        assertEquals(33, GameUtils.getMaxLimit(plain));
        assertEquals(40, GameUtils.getMaxLimit(joker));
        assertEquals(4, GameUtils.getCardCount(plain));
        assertEquals(6, GameUtils.getCardCount(joker));
        assertEquals(133, GameUtils.limitFor(1, false));
        assertEquals(320, GameUtils.limitFor(2, true));
    }
}
