/*
 * Shared helpers for a four-seat trick game driven by ShelemState. They score a full trick into
 * its team's total, count points in cards, derive the declaring side's bid result and expose bid
 * limits that depend on the long or short game mode.
 */
package games.subra.client.android;

public class GameUtils {
    public static final byte LOW_LIMIT = 17;
    public static final byte HIGH_LIMIT = 33;
    public static final byte LOW_BOUND = 20;
    public static final byte HIGH_BOUND = 24;
    public static final int EXTENDED_LIMIT = 40;
    public static final int TARGET_LOW = 60;
    public static final int SHORT_LIMIT_1 = 67;
    public static final int LONG_LIMIT_1 = 80;
    public static final int SHORT_LIMIT_2 = 133;
    /**
     * Derived limits: MID_LIMIT is 60*5/2 = 150, LONG_LIMIT_2 is 60*8/3 = 160 and LONG_LIMIT_3 is
     * 60*16/3 = 320 in integer arithmetic.
     */
    public static final int MID_LIMIT = TARGET_LOW * 5 / 2;
    public static final int SHORT_LIMIT_3 = 233;
    public static final int LONG_LIMIT_2 = TARGET_LOW * 8 / 3;
    public static final int LONG_LIMIT_3 = TARGET_LOW * 16 / 3;
    private static final int[] SHORT_LIMITS = new int[]{SHORT_LIMIT_1, SHORT_LIMIT_2, SHORT_LIMIT_3};
    private static final int[] LONG_LIMITS = new int[]{LONG_LIMIT_1, LONG_LIMIT_2, LONG_LIMIT_3};


    public static int scoreCurrentRound(ShelemState gameContext) {
        return TrickRules.findWinnerSeat(gameContext.getRound(), gameContext.getTrump());
    }

    /**
     * Does nothing until the trick is full. Seats 0 and 2 share point index 0, and seats 1 and 3
     * share index 1, through winningSeat % 2. The winner then becomes the round head before the
     * turn ends.
     */
    public static void settleRound(ShelemState gameContext) {
        if (gameContext.getRound().isFull()) {
            int winningSeat = scoreCurrentRound(gameContext);
            int pointCount = countPoints(gameContext.getRound().getCards());
            gameContext.addPoints(winningSeat % 2, pointCount);
            gameContext.getRound().setHead(winningSeat);
            gameContext.endTurn();
        }
    }

    /**
     * Every call starts at 1, then adds 1 for rank 3, 2 for ranks 8 and 12, 3 for rank 13 and 4
     * for rank 14. For example, ranks 3, 8, 14 and 5 give 1+1+2+4 = 8.
     */
    public static int countPoints(Card[] cards) {
        int result = 1;
        for (Card card : cards) {
            if (card.getRank() == 3)
                result++;
            else if (card.getRank() == 8 || card.getRank() == 12) {
                result += 2;
            } else if (card.getRank() == 13) {
                result += 3;
            } else if (card.getRank() == 14)
                result += 4;
        }
        return result;
    }

    public static byte computeBid(ShelemState gameContext) {
        // An even declarer reads point slice 1 and an odd declarer reads slice 0.
        boolean winningPair = gameContext.getDeclarer() % 2 == 0;
        int slice = winningPair ? 1 : 0;

        byte threshold = gameContext.getDeck().getThreshold();

        byte diff = (byte) (GameUtils.getMaxLimit(gameContext) - gameContext.getPoints(slice));
        byte points = gameContext.getPoints(slice);
        // Example with limit 33 and threshold 20: points 10 give diff 23 and a result of 23;
        // points 0 give 2*20 = 40; points 20 give diff 13, and since 20 > 13 the result is -40.
        // The byte cast wraps any result outside -128..127.
        return (byte) (diff >= threshold ? (points == 0 ? 2 * threshold : diff) : (points > diff ? -2 * threshold : -threshold));
    }

    public static byte bonusFor(boolean extended) {
        return extended ? HIGH_BOUND : LOW_BOUND;
    }

    public static byte getMaxLimit(ShelemState gameContext) {
        return gameContext.isLongGame() ? EXTENDED_LIMIT : HIGH_LIMIT;
    }

    public static int getCardCount(ShelemState context) {
        return context.isLongGame() ? 6 : 4;
    }

    /**
     * value must be 0, 1 or 2; any other index throws ArrayIndexOutOfBoundsException.
     */
    public static int limitFor(int value, boolean longGame) {
        return longGame ? LONG_LIMITS[value] : SHORT_LIMITS[value];
    }

    /**
     * The card comes from the hand of the seat whose slot is next in the current trick.
     */
    public static Card pickCardToPlay(ShelemState gameContext) {
        return RoundRules.selectCard(gameContext.getHand(gameContext.getRound().nextSlot()), gameContext.getRound());
    }
}
