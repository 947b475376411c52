/*
 * Plain holder of four independent boolean flags, each with its own getter and setter and no rule
 * linking them.
 */
package games.subra.client.android;

public class FlagSetOne {

    private boolean flagOne;

    private boolean flagTwo;

    private boolean flagThree;

    private boolean flagFour;

    /**
     * Setting every flag to false matches Java's default for boolean fields, so a new instance
     * reports false for all four.
     */
    public FlagSetOne() {
        flagOne = false;
        flagTwo = false;
        flagThree = false;
        flagFour = false;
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
