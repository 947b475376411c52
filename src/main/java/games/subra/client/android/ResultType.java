/*
 * Maps the server's result code to a type and a display rank, where Winner ranks 2, Looser 1 and
 * Leaver 0.
 */
package games.subra.client.android;

/**
 * A player's result in a game, by the code the server sends; a higher rank is listed first.
 */
public enum ResultType {
    Looser(0, 1),
    Winner(1, 2),
    Leaver(2, 0);

    private final int code;
    private final int rank;

    ResultType(int code, int rank) {
        this.code = code;
        this.rank = rank;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Unknown codes give Leaver.
     */
    public static ResultType fromCode(int code) {
        // Linear scan over the three values; the first with a matching code wins, and the codes
        // are unique.
        for (ResultType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return Leaver;
    }
}
