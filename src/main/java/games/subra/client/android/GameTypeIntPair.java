/*
 * Pairs a GameType with an int count; getItem returns the type, and neither value changes after
 * construction.
 */
package games.subra.client.android;

public class GameTypeIntPair {
    private GameType gameType;
    private int count;

    public GameTypeIntPair(GameType gameType, int count) {
        this.gameType = gameType;
        this.count = count;
    }

    public GameType getItem() {
        return gameType;
    }

    public int getCount() {
        return count;
    }
}
