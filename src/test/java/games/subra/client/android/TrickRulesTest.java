/*
 * Checks TrickRules.findWinnerSeat for suit hokms and for the kinds 7, 8 and 9, and the
 * follow-suit rule of TrickRules.isLegalPlay, all on hand-built tricks led by seat 0.
 */
package games.subra.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Trick winners under each kind of hokm, and the follow-suit rule (Hokm and Shelem).
 */
public class TrickRulesTest {
    /** A trick led by seat 0 with the given cards for seats 0..3. */
    private static TrickPile trick(Card... cards) {
        TrickPile pile = new TrickPile();
        pile.setHead(0);
        for (Card card : cards)
            pile.push(card);
        return pile;
    }

    @Test
    public void findsTheWinnerForEachHokm() {
        // Hearts led: ace of hearts, 2 of hearts, 3 of spades, king of diamonds.
        TrickPile pile = trick(new Card(0, 12), new Card(0, 0), new Card(1, 1), new Card(2, 11));
        // A suit hokm: the only spade takes it.
        assertEquals(2, TrickRules.findWinnerSeat(pile, 1));
        // Hokm diamonds played off-suit beats the led suit too; clubs (absent) leaves the ace.
        assertEquals(3, TrickRules.findWinnerSeat(pile, 2));
        assertEquals(0, TrickRules.findWinnerSeat(pile, 3));
        // Saras (7): no hokm, highest of the led suit.
        assertEquals(0, TrickRules.findWinnerSeat(pile, 7));
        // Naras (8): all ranks reversed, the 2 wins.
        assertEquals(1, TrickRules.findWinnerSeat(pile, 8));
        // Anaras (9): reversed except the ace, which stays highest.
        assertEquals(0, TrickRules.findWinnerSeat(pile, 9));
        // King, 2 and 7 of hearts, then the ace of clubs: the reversed order makes seat 1's 2 the
        // best heart, and the off-suit ace does not count.
        assertEquals(1, TrickRules.findWinnerSeat(trick(new Card(0, 11), new Card(0, 0), new Card(0, 5), new Card(3, 12)), 9));
    }

    @Test
    public void aPlayMustFollowTheLedSuitWhenItCan() {
        Hand hand = new Hand();
        hand.add(new Card(0, 3));
        hand.add(new Card(1, 4));
        TrickPile empty = new TrickPile();
        TrickPile heartLed = trick(new Card(0, 9));
        TrickPile clubLed = trick(new Card(3, 9));

        // An empty trick allows any card in the hand, a led suit must be followed while the hand
        // holds it, and a card that is not in the hand is never legal.
        assertTrue(TrickRules.isLegalPlay(hand, empty, new Card(1, 4)));
        assertTrue(TrickRules.isLegalPlay(hand, heartLed, new Card(0, 3)));
        assertFalse(TrickRules.isLegalPlay(hand, heartLed, new Card(1, 4)));
        assertTrue(TrickRules.isLegalPlay(hand, clubLed, new Card(1, 4)));
        assertFalse(TrickRules.isLegalPlay(hand, empty, new Card(2, 4)));
    }
}
