/*
 * Card rules for the two-seat pasur table. They find which table cards a played card can take,
 * pick a low-risk card to play, test end conditions and score a captured pile. Ranks 10 and 11
 * capture only their own rank, rank 9 sweeps the table, and every other rank captures sets whose
 * capture values add up to 11 together with the played card.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PasurRules {
    public static boolean isInCurrentHand(TableState tableState, Card card) {
        return tableState.getHand(tableState.getCurrentSeat()).contains(card);
    }

    public static boolean sumsToEleven(List<Card> cards, Card card) {
        // A rank 10 or 11 card pairs with exactly one card of its own rank; every other case goes
        // through the sum test.
        if ((card.getRank() == 11 || card.getRank() == 10) && cards.size() == 1 && cards.get(0).getRank() == card.getRank())
            return true;

        int sum = captureValue(card);
        for (Card current : cards) {
            sum += captureValue(current);
        }
        return sum == 11;
    }

    /**
     * Returns the first card that captures nothing. Otherwise it returns the card with the fewest
     * capture options, where 100 only seeds the minimum. Ties keep the earlier card.
     */
    public static Card pickBestCard(TableState tableState) {
        Hand hand = tableState.getHand(tableState.getCurrentSeat());
        int minOpportunities = 100;
        Card bestCard = hand.get(0);
        for (Card card : hand) {
            if (!isInCurrentHand(tableState, card))
                continue;
            List<List<Card>> captures = findCaptures(tableState.getTable(), card);
            if (captures.size() == 0)
                return card;
            else if (captures.size() < minOpportunities) {
                minOpportunities = captures.size();
                bestCard = card;
            }
        }
        return bestCard;
    }

    public static List<List<Card>> findCaptures(List<Card> table, Card card) {
        List<List<Card>> result = new ArrayList<>();

        // Each matching card becomes its own single-card option, so two rank 11 cards on the table
        // give two options.
        if (card.getRank() == 11 || card.getRank() == 10) {
            for (Card currentCard : table) {
                if (currentCard.getRank() == card.getRank())
                    result.add(Collections.singletonList(currentCard));
            }

        } else if (card.getRank() == 9) {
            List<Card> captured = new ArrayList<>();
            for (Card current : table) {
                if (current.getRank() != 11 && current.getRank() != 10) {
                    captured.add(current);
                }
            }
            if (captured.size() > 0)
                result.add(captured);
        } else {
            // Ranks 9, 10 and 11 cannot be part of a sum capture, so they are removed before the
            // search.
            List<Card> rest = new ArrayList<>();
            for (Card current : table) {
                if (current.getRank() != 11 && current.getRank() != 10 && current.getRank() != 9) {
                    rest.add(current);
                }
            }

            collectCaptures(rest, card, result, new ArrayList<Card>());
        }

        return result;
    }

    /**
     * Throws RuntimeException when table, hands and piles together leave a remainder other than 4
     * modulo 8.
     */
    public static boolean isGameOver(TableState tableState) {
        boolean tableEmpty = tableState.getTable().size() == 0;
        boolean lastNine = tableState.getRoundState().getPlayedCard().getRank() == 9;
        boolean captureEmpty = tableState.getHand(0).size() + tableState.getHand(1).size()
                + tableState.getCaptured(0).size() + tableState.getCaptured(1).size() == 52;
        boolean scoreMet = tableState.getScore(tableState.getCurrentSeat()) >= 52;

        // Consistency check on the total number of cards in play
        if ((tableState.getTable().size() + tableState.getHand(0).size() + tableState.getHand(1).size()
                + tableState.getCaptured(0).size() + tableState.getCaptured(1).size()) % 8 != 4)
            throw new RuntimeException();

        // True only when the table is empty, the played card is not rank 9, hands plus piles do
        // not total 52 and the current seat's score is below 52.
        return tableEmpty && !lastNine && !captureEmpty && !scoreMet;
    }

    /**
     * Each pasur is worth 5. The suit 2 rank 8 card is worth 3, the suit 3 rank 0 card is worth 2,
     * and every rank 9 or rank 12 card is worth 1. For example, one pasur plus those three card
     * kinds gives 5+3+2+1 = 11.
     */
    public static int scoreCards(List<Card> cards, int pasurs) {
        int result = 0;

        int bonusSum = 0;
        for (Card card : cards) {
            if (card.getSuit() == 3)
                bonusSum++;
        }

        result += 5 * pasurs;
        for (Card card : cards) {
            if (card.getSuit() == 2 && card.getRank() == 8) {
                result += 3;
            } else if (card.getSuit() == 3 && card.getRank() == 0) {
                result += 2;
            } else if (card.getRank() == 9 || card.getRank() == 12) {
                result += 1;
            }
        }

        // Holding seven or more suit 3 cards adds a flat 7.
        if (bonusSum >= 7)
            result += 7;
        return result;
    }

    public static boolean handsEmpty(TableState gameState) {
        return gameState.getHand(0).size() == 0 && gameState.getHand(1).size() == 0;
    }

    public static boolean allCardsAccountedFor(TableState gameState) {
        return gameState.getHand(0).size() + gameState.getHand(1).size() + gameState.getCaptured(0).size() +
                gameState.getCaptured(1).size() + gameState.getTable().size() == 52;
    }

    public static boolean allCardsCaptured(TableState gameState) {
        return gameState.getCaptured(0).size() + gameState.getCaptured(1).size() + gameState.getTable().size() == 52;
    }

    /**
     * Keeps the cards that scoreCards can reward: every suit 3 card, ranks 9 and 12, and the suit
     * 2 rank 8 card.
     */
    public static Hand pickScoringCards(List<Card> cards) {
        Hand result = new Hand();
        for (Card card : cards) {
            if (card.getSuit() == 3 || card.getRank() == 9 || card.getRank() == 12 || (card.getSuit() == 2 && card.getRank() == 8)) {
                result.add(card);
            }
        }

        return result;
    }

    /**
     * Depth-first search over later cards only, so each set appears once. Example: a rank 3 card
     * (value 5) against ranks 0, 4 and 12 (values 2, 6 and 1) yields only [rank 4]. The branch
     * through rank 0 reaches 7, but 7+6 overshoots and 7+1 is the last card.
     */
    private static void collectCaptures(List<Card> cardsWithoutJacks, Card card, List<List<Card>> results, List<Card> soFar) {
        int currentSum = captureValue(card);
        for (Card currentCard : soFar) {
            currentSum += captureValue(currentCard);
        }

        for (int i = 0; i < cardsWithoutJacks.size(); i++) {
            Card currentCard = cardsWithoutJacks.get(i);
            // A card that completes 11 ends its branch; supersets that add more cards are not
            // explored.
            if (currentSum + captureValue(currentCard) == 11) {
                ArrayList<Card> option = new ArrayList<>(soFar);
                option.add(currentCard);
                results.add(option);
            } else if (currentSum + captureValue(currentCard) < 11 && i < cardsWithoutJacks.size() - 1) {
                ArrayList<Card> currentSoFar = new ArrayList<>(soFar);
                currentSoFar.add(currentCard);
                collectCaptures(cardsWithoutJacks.subList(i + 1, cardsWithoutJacks.size()), card, results, currentSoFar);
            }
        }
    }

    // Rank 12 counts as 1, every other rank counts as its rank plus 2
    private static int captureValue(Card currentCard) {
        if (currentCard.getRank() == 12)
            return 1;
        else
            return currentCard.getRank() + 2;
    }
}
