/*
 * Unit tests of BoardLogic and the board actions on a RoundState with no UI. They cover targets
 * and legality, hits, doubles, bearing off, scoring at a new deal and a shut-out bar.
 */
package games.subra.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class BoardLogicTest {
    // Side 0 walks squares 0..23 from its bar 24 to its goal 25; side 1 walks 23..0 from 26 to 27.
    private static Board board(int turn, int dice1, int dice2) {
        Board b = new RoundState();
        b.setTurn((byte) turn);
        // Applying the deal action is how a test rolls. Afterwards the discards list holds the
        // dice still to be used, as the later assertions show.
        new DealCardsAction(new byte[]{(byte) dice1, (byte) dice2}).apply(b);
        return b;
    }

    private static void put(Board b, int square, int owner, int count) {
        // setOwner returns the cell, so owner and count can be chained.
        b.getCell(square).setOwner(owner).setCount(count);
    }

    @Test
    public void aCheckerOnTheBarEntersFirstHitsASingleAndAvoidsABlockedPoint() {
        Board b = board(0, 3, 5);
        put(b, 24, 0, 1);
        put(b, 10, 0, 1);
        put(b, 2, 1, 1);
        put(b, 4, 1, 2);

        // With a checker on the bar, no other checker may move.
        assertFalse(BoardLogic.canMove(b, (byte) 10, (byte) 13));
        // 3 lands on the single checker; 5 is blocked, and both ways to 8 pass an opposing point
        assertEquals(Collections.singletonList(2), BoardLogic.findTargets(b, 24));

        // Entering with the 3 hits the lone side-1 checker on square 2.
        new PegMoveAction((byte) 24, (byte) 2).apply(b);
        assertTrue(b.getCell(24).isEmpty());
        assertEquals(0, b.getCell(2).getOwner());
        // The hit checker goes to side 1's bar at index 26.
        assertEquals(1, b.getCell(26).getCount());
        // The 3 is spent, so only the 5 remains.
        assertEquals(Collections.singletonList((byte) 5), b.getDiscards());
    }

    @Test
    public void theCheckersOfTheSideNotOnTurnDoNotMove() {
        Board b = board(0, 2, 3);
        put(b, 10, 1, 1);
        // Square 10 holds a side-1 checker while side 0 is on turn.
        assertFalse(BoardLogic.canMove(b, (byte) 10, (byte) 12));
    }

    @Test
    public void doublesGiveFourStepsThatStopAtABlockedPoint() {
        Board b = board(0, 2, 2);
        put(b, 0, 0, 1);
        // Doubles 2-2 give up to four steps of 2, reaching 2, 4, 6 and 8.
        assertEquals(Arrays.asList(2, 4, 6, 8), BoardLogic.findTargets(b, 0));

        put(b, 6, 1, 2);
        // A two-checker side-1 point on square 6 cuts the chain after 4.
        assertEquals(Arrays.asList(2, 4), BoardLogic.findTargets(b, 0));
        new PegMoveAction((byte) 0, (byte) 4).apply(b);
        // Moving from 0 to 4 spends two of the four 2s, leaving two.
        assertEquals(2, b.getDiscards().size());
    }

    @Test
    public void bearingOffWaitsForTheLastCheckerHomeAndOvershootsOnlyFromTheFarthest() {
        Board b = board(0, 4, 6);
        put(b, 20, 0, 1);
        put(b, 22, 0, 1);
        put(b, 10, 0, 1);
        // The checker on square 10 is still far from home, so no checker bears off.
        assertTrue(BoardLogic.findTargets(b, 20).isEmpty());

        b.getCell(10).setCount(0);
        // From 20, the 4 is exact: 20 + 4 steps one past square 23, so goal 25 becomes a target.
        assertTrue(BoardLogic.findTargets(b, 20).contains(25));
        // From 22, an exact bear-off needs a 2, and with the checker on 20 farther back, neither
        // the 4 nor the 6 may overshoot.
        assertTrue(BoardLogic.findTargets(b, 22).isEmpty());

        new PegMoveAction((byte) 20, (byte) 25).apply(b);
        assertEquals(1, b.getCell(25).getCount());
        // The 4 is spent and the 6 remains.
        assertEquals(Collections.singletonList((byte) 6), b.getDiscards());
        // with a 6 left, the 23rd-position checker is now the farthest and may bear off with it
        assertTrue(BoardLogic.canMove(b, (byte) 22, (byte) 25));
    }

    @Test
    public void aSideWithEveryCheckerOffScoresTwoWhenTheOtherBoreOffNoneElseOne() {
        Board b = board(0, 1, 2);
        put(b, 25, 0, 15);
        // The deal action scores the finished game and sets the board up again. Side 1 bore off
        // none, so side 0 scores 2 and square 0 is back to two checkers.
        new DealAction().apply(b);
        assertEquals(2, b.getScore(0));
        assertEquals(2, b.getCell(0).getCount());

        put(b, 27, 1, 15);
        put(b, 25, 0, 3);
        new DealAction().apply(b);
        // With 3 of side 0's checkers off, side 1 scores only 1, and the turn is then side 1's.
        assertEquals(1, b.getScore(1));
        assertEquals(1, b.getTurn());
    }

    @Test
    public void aSideWhoseBarCannotEnterPassesAndTheTurnComesBack() {
        Board b = board(1, 3, 5);
        put(b, 26, 1, 1);
        for (int square = 18; square < 24; square++)
            put(b, square, 0, 2);

        // Every square from 18 to 23 holds two side-0 checkers, so side 1 cannot enter with the 3,
        // the 5 or their sum.
        assertTrue(BoardLogic.canPass(b));
        assertNull(BoardLogic.findMove(b));
        b.setTurn((byte) 0);
        // The turn passes to side 1, which cannot move, so it stays with side 0.
        b.endTurn();
        assertEquals(0, b.getTurn());

        b.getCell(18).setCount(1);
        b.setTurn((byte) 1);
        // With square 18 down to one checker, side 1 is no longer shut out.
        assertFalse(BoardLogic.canPass(b));
    }
}
