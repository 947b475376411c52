/*
 * Holder of four independent boolean flags, shaped like FlagSetOne, each read and written on its
 * own.
 */
package games.subra.client.android;

public class FlagSetTwo {

    private boolean flagOne;

    private boolean flagTwo;

    private boolean flagThree;

    private boolean flagFour;

    /**
     * The empty constructor leaves each flag at Java's default of false, so a new instance reports
     * false for all four.
     */
    public FlagSetTwo() {
    }

    public boolean getFlagOne() {
        return flagOne;
    }

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

    public boolean getFlagTwo() {
        return flagTwo;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    public boolean getFlagThree() {
        return flagThree;
    }

    public void setFlagThree(boolean flagThree) {
        this.flagThree = flagThree;
    }

    public boolean getFlagFour() {
        return flagFour;
    }

    public void setFlagFour(boolean flagFour) {
        this.flagFour = flagFour;
    }
    
}
