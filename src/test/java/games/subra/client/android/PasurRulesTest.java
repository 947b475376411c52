/*
 * Checks the Pasur rules in PasurRules and the move classes that change a TableState. The first
 * test calls PasurRules.findCaptures and sumsToEleven directly on card lists. The other tests
 * build a state through deal, which applies a ResolveMove carrying both hands, the table and the
 * seat to move. They then apply PlayMove, an optional TableMove choice and CaptureMove, in that
 * order. Scoring is checked both through scoreCards and through a FinishMove followed by a
 * ResolveMove with empty hands.
 */
package games.subra.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PasurRulesTest {
    // suit 0..3 = hearts, spades, diamonds, clubs; rank 0 = "2" .. 8 = "10", 9 J, 10 Q, 11 K, 12 A
    private static Card card(int suit, int rank) {
        return new Card(suit, rank);
    }

    /**
     * Copies into an ArrayList because Arrays.asList alone is fixed in size, and the scoring test
     * later adds clubs to a pile made here. Equality with the lists the rules return still holds,
     * since List.equals compares elements in order.
     */
    private static List<Card> cards(Card... cards) {
        return new ArrayList<>(Arrays.asList(cards));
    }

    @Test
    public void capturesSumToElevenJacksSweepAndFacesPair() {
        // With rank r below 9 worth r + 2, these are a 3 of spades, a 5 of diamonds, an 8 of clubs
        // and a queen of hearts.
        Card three = card(1, 1), five = card(2, 3), eight = card(3, 6), queen = card(0, 10);
        List<Card> table = cards(card(0, 0), three, five, eight, queen);

        // a 3 needs 8: the 3 and 5 together or the 8 alone; the 2 and the queen take no part
        assertEquals(Arrays.asList(cards(three, five), cards(eight)), PasurRules.findCaptures(table, card(0, 1)));
        // sumsToEleven counts the played card too: 3 + 3 + 5 = 11 holds, while 3 + 3 = 6 on the
        // next line does not.
        assertTrue(PasurRules.sumsToEleven(cards(three, five), card(0, 1)));
        assertFalse(PasurRules.sumsToEleven(cards(three), card(0, 1)));
        // an ace counts 1 and takes a 10
        assertEquals(Arrays.asList(cards(card(2, 8))), PasurRules.findCaptures(cards(card(2, 8), card(1, 9)), card(3, 12)));
        // a jack takes everything but queens and kings
        assertEquals(Arrays.asList(cards(card(0, 0), three, five, eight)), PasurRules.findCaptures(table, card(1, 9)));
        // a queen takes one queen, a king finds no partner
        assertEquals(Arrays.asList(cards(queen)), PasurRules.findCaptures(table, card(3, 10)));
        // sumsToEleven also accepts a queen played on a queen, even though nothing adds to eleven
        // here.
        assertTrue(PasurRules.sumsToEleven(cards(queen), card(3, 10)));
        // A king against a table whose only face card is a queen yields an empty list, not a list
        // holding an empty option.
        assertTrue(PasurRules.findCaptures(table, card(3, 11)).isEmpty());
    }

    /** A table of {@code table}, seat 0 holding {@code hand0}, seat 1 {@code hand1}, seat to move {@code seat}. */
    private static TableState deal(List<Card> table, List<Card> hand0, List<Card> hand1, int seat) {
        // The fresh TableStateImpl is filled only by applying the ResolveMove, so every test
        // starts from what that move sets up.
        TableState state = new TableStateImpl();
        new ResolveMove(new Hand[]{new Hand(hand0), new Hand(hand1)}, table, (byte) seat).apply(state);
        return state;
    }

    @Test
    public void captureTakesTheChosenOptionAndASweepGivesOrCancelsASur() {
        Card two = card(0, 0), three = card(1, 1), five = card(2, 3), eight = card(3, 6), played = card(0, 1);
        TableState state = deal(cards(two, three, five, eight), cards(played, card(3, 0), card(3, 1), card(3, 2)),
                cards(card(1, 4), card(1, 5), card(1, 7), card(1, 8)), 0);

        // The 3 can take either 3 + 5 or the 8 alone, so the state waits for a choice and the turn
        // stays with seat 0 until the capture ends.
        new PlayMove(played).apply(state);
        assertTrue(state.getRoundState().needsChoice());
        assertEquals(0, state.getCurrentSeat());
        // TableMove names the chosen option, and CaptureMove then moves the played card and that
        // option into seat 0's pile, leaving the rest of the table in its earlier order.
        new TableMove(cards(eight)).apply(state);
        new CaptureMove().apply(state);
        assertEquals(cards(played, eight), state.getCaptured(0));
        assertEquals(cards(two, three, five), state.getTable());
        // Only the completed capture passes the turn to seat 1, and no sur is scored because three
        // cards remain on the table.
        assertEquals(1, state.getCurrentSeat());
        assertEquals(0, state.getPasurs(0));

        // a sweep scores a sur
        state = deal(cards(five), cards(card(0, 4)), cards(card(3, 0), card(3, 1)), 0);
        new PlayMove(card(0, 4)).apply(state);
        new CaptureMove().apply(state);
        assertTrue(state.getTable().isEmpty());
        assertEquals(1, state.getPasurs(0));

        // a sweep by the other seat cancels that sur instead of scoring its own
        state = deal(cards(five), cards(card(3, 0)), cards(card(0, 4), card(3, 1)), 1);
        // Seat 0 starts with one sur, so the sweep by seat 1 has a sur to cancel, and both counts
        // end at zero.
        state.setPasurs(0, 1, false);
        new PlayMove(card(0, 4)).apply(state);
        new CaptureMove().apply(state);
        assertEquals(0, state.getPasurs(0));
        assertEquals(0, state.getPasurs(1));

        // a jack that empties the table is no sur
        state = deal(cards(five), cards(card(0, 9)), cards(card(3, 0), card(3, 1)), 0);
        new PlayMove(card(0, 9)).apply(state);
        new CaptureMove().apply(state);
        assertTrue(state.getTable().isEmpty());
        assertEquals(0, state.getPasurs(0));
    }

    @Test
    public void roundScoreCountsSursTenOfDiamondsTwoOfClubsJacksAcesAndSevenClubs() {
        List<Card> pile = cards(card(2, 8), card(0, 9), card(1, 12), card(0, 5));
        // Two surs at 5 each, the 10 of diamonds at 3, the jack of hearts at 1 and the ace of
        // spades at 1 give 15; the 7 of hearts adds nothing.
        assertEquals(5 * 2 + 3 + 1 + 1, PasurRules.scoreCards(pile, 2));
        // Adds the 2 to 8 of clubs, ranks 0 to 6, which makes exactly seven clubs in the pile, so
        // the score becomes 15 + 2 + 7 = 24.
        for (int rank = 0; rank < 7; rank++)
            pile.add(card(3, rank));
        // the 2 of clubs gives 2 more, seven clubs 7 more
        assertEquals(5 * 2 + 3 + 1 + 1 + 2 + 7, PasurRules.scoreCards(pile, 2));

        // the last round: FinishMove gives the table to the last capturer, ResolveMove scores it
        TableState state = deal(cards(card(2, 8)), cards(card(3, 0)), cards(card(1, 4), card(1, 5)), 0);
        // Gives seat 1 an empty capture; the score of 3 asserted for seat 1 shows that the
        // leftover 10 of diamonds goes to seat 1 at FinishMove.
        state.addCaptured(1, cards());
        new FinishMove().apply(state);
        assertTrue(state.isRoundOver());
        // ResolveMove with two empty hands scores the finished round: seat 1 gets 3 for the 10 of
        // diamonds, its pile is emptied and the round is open again.
        new ResolveMove(new Hand[]{new Hand(), new Hand()}).apply(state);
        assertEquals(3, state.getScore(1));
        assertTrue(state.getCaptured(1).isEmpty());
        assertFalse(state.isRoundOver());
    }
}
