package games.subra.client.android;

/**
 * Both flags start false; setters return this so calls chain, e.g. setFlagA(true).setFlagB(false).
 */
public class ToggleState {

    private boolean flagA;
    private boolean flagB;

    public boolean isFlagA() {
        return flagA;
    }

    public ToggleState setFlagA(boolean flagA) {
        this.flagA = flagA;
        return this;
    }

    public boolean isFlagB() {
        return flagB;
    }

    public ToggleState setFlagB(boolean flagB) {
        this.flagB = flagB;
        return this;
    }
}
