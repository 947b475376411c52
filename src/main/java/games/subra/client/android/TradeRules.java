/*
 * Static Hearts helpers: a legality check for the card the trick's next seat wants to play, judged
 * against a TrickState, and the penalty count of a set of cards.
 */
package games.subra.client.android;

/**
 * Hearts rules. Suit 0 is hearts, 1 spades, 3 clubs; rank 0 is the two, rank 10 the queen.
 */
public class TradeRules {
	public static final Card QUEEN_OF_SPADES = new Card(1, 10);
	public static final Card TWO_OF_CLUBS = new Card(3, 0);

	/**
	 * Judged for the trick's next seat. A follower must follow the led suit when it can. The
	 * holder of the two of clubs leads it; hearts are led only once broken or when the hand holds
	 * nothing else.
	 */
	public static boolean isLegalPlay(TrickState state, Card card) {
		TrickPile trick = state.getTrick();
		Hand hand = state.getHand(trick.nextSlot());
		if (!hand.contains(card)) {
			return false;
		}
		if (trick.size() > 0) {
			int suit = trick.peekHead().getSuit();
			// Following: when a spade was led and the hand holds no spades, any held card passes,
			// including a heart.
			return card.getSuit() == suit || !hand.containsSuit(suit);
		}
		if (hand.contains(TWO_OF_CLUBS)) {
			return card.equals(TWO_OF_CLUBS);
		}
		// Leading without the two of clubs: a heart passes when hearts are broken or when the hand
		// has no card of suits 1, 2 or 3 left.
		return card.getSuit() != 0 || state.isHeartsBroken()
				|| !(hand.containsSuit(1) || hand.containsSuit(2) || hand.containsSuit(3));
	}

	/**
	 * Each heart counts 1 and the queen of spades 13.
	 */
	public static int countPoints(Card[] cards) {
		// Example: two hearts and the queen of spades give 1 + 1 + 13 = 15.
		int result = 0;
		for (Card card : cards) {
			if (card.getSuit() == 0) {
				result++;
			} else if (card.equals(QUEEN_OF_SPADES)) {
				result += 13;
			}
		}
		return result;
	}
}
