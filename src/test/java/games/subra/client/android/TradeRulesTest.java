/*
 * Checks the Hearts rules that TradeRules applies to a TrickStateImpl: what seat 0 may lead, when
 * a follower must follow suit, and how a finished trick is scored. Cards are built as Card(suit,
 * rank), with suit 0 hearts, 1 spades, 2 diamonds and 3 clubs, and rank 0 the two up to 12 the
 * ace, as the tests' own names and comments show. The scoring test drives its plays through
 * ActionTable packets rather than playCard, so the packet's apply step is what scores the trick.
 */
package games.subra.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Hearts: legal leads and follows, and the trick scoring of the play step.
 */
public class TradeRulesTest {
    private static Hand hand(Card... cards) {
        Hand hand = new Hand();
        for (Card card : cards)
            hand.add(card);
        return hand;
    }

    /** A trick phase with seat 0 to lead, holding the given cards. */
    private static TrickStateImpl leading(Hand mine) {
        TrickStateImpl state = new TrickStateImpl();
        state.startRound(SwapDirection.None);
        state.setHand(0, mine);
        return state;
    }

    @Test
    public void leadsTwoOfClubsFirstAndHeartsOnlyOnceBroken() {
        Card twoOfClubs = new Card(3, 0);
        Card heart = new Card(0, 5);
        Card spade = new Card(1, 7);
        // While the two of clubs is in the hand it is the only legal lead; the spade becomes legal
        // once that card is gone.
        TrickStateImpl state = leading(hand(twoOfClubs, heart, spade));
        assertTrue(TradeRules.isLegalPlay(state, twoOfClubs));
        assertFalse(TradeRules.isLegalPlay(state, spade));

        state = leading(hand(heart, spade));
        assertFalse(TradeRules.isLegalPlay(state, heart));
        assertTrue(TradeRules.isLegalPlay(state, spade));
        assertFalse(TradeRules.isLegalPlay(state, new Card(2, 2))); // not in the hand

        // Only hearts left: a heart may be led.
        assertTrue(TradeRules.isLegalPlay(leading(hand(heart)), heart));

        // Once a heart was played, hearts may be led.
        state = leading(hand(heart, spade));
        // Seat 1 is made the leader and given the heart it plays, so hearts count as broken;
        // clearTrick then empties the trick and seat 0 leads again with that flag kept.
        state.setHand(1, hand(new Card(0, 9)));
        state.getTrick().setHead(1);
        state.playCard(new Card(0, 9));
        state.clearTrick();
        state.getTrick().setHead(0);
        assertTrue(TradeRules.isLegalPlay(state, heart));
    }

    @Test
    public void followsTheLedSuitWhenItCan() {
        TrickStateImpl state = leading(hand());
        state.setHand(3, hand(new Card(1, 2)));
        state.getTrick().setHead(3);
        state.playCard(new Card(1, 2)); // seat 3 leads a spade
        state.setHand(0, hand(new Card(1, 9), new Card(0, 4)));
        assertTrue(TradeRules.isLegalPlay(state, new Card(1, 9)));
        assertFalse(TradeRules.isLegalPlay(state, new Card(0, 4)));
        // With no spade left in the hand, the heart 4 is a legal discard even though hearts were
        // never broken.
        state.setHand(0, hand(new Card(2, 9), new Card(0, 4)));
        assertTrue(TradeRules.isLegalPlay(state, new Card(0, 4)));
    }

    @Test
    public void theFourthCardScoresHeartsAndTheQueenForTheWinner() {
        TrickStateImpl state = new TrickStateImpl();
        state.startRound(SwapDirection.None);
        state.setPoint(2, (byte) 5);
        Card[] played = {new Card(1, 4), new Card(1, 10), new Card(1, 11), new Card(0, 6)};
        for (int seat = 0; seat < 4; seat++)
            state.setHand(seat, hand(played[seat]));
        ActionTable steps = new ActionTable();
        for (Card card : played)
            steps.createPacket(TradeCardPacket.PACKET_ID, new byte[]{card.getCode()}).apply(state);
        // Seat 2's king of spades wins the queen (13) and a heart (1).
        assertEquals(19, state.getPoint(2));
        assertEquals(0, state.getPoint(1));
        assertEquals(2, state.getTrick().getHead());
        assertTrue(state.isHeartsBroken());
        // Ace and jack of spades, queen of diamonds and two of clubs: none is a heart or the queen
        // of spades, so the count is 0.
        assertEquals(0, TradeRules.countPoints(new Card[]{new Card(1, 12), new Card(2, 10), new Card(3, 0), new Card(1, 9)}));
    }
}
