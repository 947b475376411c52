/*
 * Static rules for a four-card trick: picking the winning seat for a given trump value, and
 * checking whether a card may be played from a hand.
 */
package games.subra.client.android;

public class TrickRules {

	public static int findWinnerSeat(TrickPile trick, int trump) {
		// bestTrump stays -1 until a trump card appears, and a trump value outside 0–3 never sets
		// it, so the highest led-suit card wins. After the first trump, only higher trumps can
		// take over.
		int bestTrump = -1;
		int suit = trick.peekHead().getSuit();
		int winner = 0;
		int best = -1;
		for (int seat = 0; seat < 4; seat++) {
			Card card = trick.cardAt(seat);
			//While no trump was played, the highest card of the led suit takes the trick
			if (bestTrump < 0 && card.getSuit() == suit) {
				int rank = adjustRank(card.getRank(), trump);
				if (rank > best) {
					best = rank;
					winner = seat;
				}
			} else if (isSuit(trump) && card.getSuit() == trump) {
				//A higher rank takes a trick if trump
				if (card.getRank() > bestTrump) {
					bestTrump = card.getRank();
					winner = seat;
				}
			}
		}
		return winner;
	}

	public static boolean isLegalPlay(Hand hand, TrickPile trick, Card card) {
		boolean legal = false;
		if (hand.contains(card)) {
			// A head suit of 5 allows any card held, and otherwise the card must follow the led
			// suit whenever the hand holds that suit.
			if (trick.peekHead().getSuit() == 5) {
				legal = true;
			} else {
				int suit = trick.peekHead().getSuit();
				if (card.getSuit() == suit || !hand.containsSuit(suit)) {
					legal = true;
				}
			}
		}
		return legal;
	}

	private static int adjustRank(int rank, int trump) {
		if (trump == 8) {
			// With trump 8, rank 3 becomes 9 and rank 12 becomes 0, so the order is reversed. With
			// trump 9, rank 3 becomes 8 while rank 12 stays 12 and still ranks highest.
			rank = 12 - rank;
		} else if (trump == 9 && rank != 12) {
			rank = 11 - rank;
		}
		return rank;
	}

	private static boolean isSuit(int suit) {
		return suit >= 0 && suit <= 3;
	}

}
