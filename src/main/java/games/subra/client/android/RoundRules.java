package games.subra.client.android;

public class RoundRules {

	/**
	 * Scoring waits for a full trick. At seven points the round is counted in tricks and both
	 * point counters restart.
	 */
	public static void playRound(GameState state) {
		if (state.getTrick().isFull()) {
			state.clearTrick();
			if (hasSeven(state)) {
				// If team 0 is not at seven, team 1 is assumed to be.
				int bestTeam = (state.getPoints(0) == 7) ? 0: 1;
				//The team that reached seven wins the round
				state.incrementTricks(bestTeam);
				int opposingTeam = (bestTeam == 0) ? 1 : 0;
				//Team of the player holding the turn
				int playTeamIndex = state.getTurn() % 2;
				//Bonus if the opposing team has no points
				if (state.getPoints(opposingTeam) == 0) {
					state.incrementTricks(bestTeam);
					//Extra bonus if the opposing team held the turn
					if (opposingTeam == playTeamIndex) {
						state.incrementTricks(bestTeam);
					}
				}
				//Pass the turn on when the opposing team held it
				if (opposingTeam == playTeamIndex) {
					state.advanceTurn();
				}
				//Reset points, keeping tricks
				state.setPoints(0, (byte) 0);
				state.setPoints(1, (byte) 0);
			}
		}
	}

	public static boolean hasSeven(GameState state) {
		return state.getPoints(0) == 7 || state.getPoints(1) == 7;
	}

	/**
	 * Needs a non-empty trick and hand. Returns the first matching card of the led suit, else the
	 * first card.
	 */
	public static Card selectCard(Hand hand, TrickPile trick) {
		int suit = trick.peekHead().getSuit();
		//Default to any option, the first card
		Card card = hand.get(0);
		//Follow suit if the hand can
		if (hand.containsSuit(suit)) {
			card = hand.findSuit(suit);
		}
		return card;
	}

}
