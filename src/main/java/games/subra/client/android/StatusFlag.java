/*
 * Stores a state that the constructor normalizes to 0, 1 or 3. setState stores any value
 * unchanged, skipping that mapping.
 */
package games.subra.client.android;

public class StatusFlag {

    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;

    private int state;

    /**
     * Example: new StatusFlag(2) stores 3 and new StatusFlag(3) stores 1, so FLAG_TWO never
     * results from construction.
     */
    public StatusFlag(int state) {
        // 0 stays 0, 3 becomes 1, anything else becomes 3
        if (state == 0) {
            this.state = 0;
        } else if (state == FLAG_THREE) {
            this.state = FLAG_ONE;
        } else {
            this.state = FLAG_THREE;
        }
    }

    /**
     * True only for state 0; any other stored value, including ones set through setState, counts
     * as on.
     */
    public boolean isOff() {
        return state == 0;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
