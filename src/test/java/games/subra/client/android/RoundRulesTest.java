/*
 * Exercises hokm hand scoring: `DealPacket.apply` acting on a `BasicGameState` whose trick holds
 * four cards and whose points are set so that one team has 7. The tests compare the hands credited
 * to each team, the hakem seat kept in `turn`, the points and the trick after scoring, and also
 * the case of an unfinished trick.
 */
package games.subra.client.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Hokm's hand scoring, as the deal step runs it on a full trick.
 */
public class RoundRulesTest {
    /**
     * `winners` is team 0 or 1 and gets 7 points, while `1 - winners` gets `loserPoints`. `hakem`
     * is the seat stored as the turn. The trick is filled with one card per seat, 0 to 3, so it is
     * full when `DealPacket` runs.
     */
    private static BasicGameState handWon(int winners, int loserPoints, int hakem) {
        BasicGameState state = new BasicGameState();
        state.setTurn(hakem);
        state.setPoints(winners, (byte) 7);
        state.setPoints(1 - winners, (byte) loserPoints);
        for (int seat = 0; seat < 4; seat++)
            state.getTrick().push(new Card(1, seat));
        new DealPacket().apply(state);
        return state;
    }

    @Test
    public void scoresTheHandAndKeepsOrPassesTheHakem() {
        // Hakem's team wins 7-3: one hand, the hakem stays.
        BasicGameState state = handWon(0, 3, 2);
        // After scoring, a full trick resets both teams' points to 0 and empties the trick.
        assertEquals(1, state.getTricks(0));
        assertEquals(2, state.getTurn());
        assertEquals(0, state.getPoints(0));
        assertEquals(0, state.getPoints(1));
        assertEquals(0, state.getTrick().size());

        // The other team wins 7-2: one hand, the hakem passes to the next seat.
        state = handWon(1, 2, 2);
        assertEquals(1, state.getTricks(1));
        // The hakem passes from seat 2 to the next seat, 3.
        assertEquals(3, state.getTurn());
    }

    @Test
    public void kotCountsTwoAndThreeAgainstTheHakem() {
        // Hakem's team wins 7-0 (kot): two hands.
        assertEquals(2, handWon(1, 0, 1).getTricks(1));
        // The other team wins 7-0 against the hakem: three hands, and the hakem passes.
        BasicGameState state = handWon(0, 0, 3);
        assertEquals(3, state.getTricks(0));
        // Seat 3 passing to the next seat wraps around to 0.
        assertEquals(0, state.getTurn());
    }

    @Test
    public void anUnfinishedTrickScoresNothing() {
        BasicGameState state = new BasicGameState();
        state.setTurn(0);
        state.setPoints(0, (byte) 7);
        // A single card does not fill the trick, so `apply` leaves the points at 7 and keeps the
        // card in the trick.
        state.getTrick().push(new Card(1, 4));
        new DealPacket().apply(state);
        assertEquals(0, state.getTricks(0));
        assertEquals(7, state.getPoints(0));
        assertEquals(1, state.getTrick().size());
    }
}
