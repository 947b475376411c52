/*
 * Immutable record of one player's result: seat id, ResultType and points. Being Serializable lets
 * it go into a Bundle as a whole.
 */
package games.subra.client.android;

import java.io.Serializable;

/**
 * One player's line of a game result; the id is the player's seat.
 */
public class PlayerResult implements Serializable {
    private final int id;
    /**
     * Its rank decides the listing order, higher first.
     */
    private final ResultType resultType;
    private final int points;

    public PlayerResult(int id, ResultType resultType, int points) {
        this.id = id;
        this.resultType = resultType;
        this.points = points;
    }

    public int getId() {
        return id;
    }

    public ResultType getResultType() {
        return resultType;
    }

    public int getPoints() {
        return points;
    }
}
