package games.subra.client.android;

/**
 * Four independent mutable flags, all false until set. No setter touches another flag, and nothing
 * is validated.
 */
public class UserFlags {
    private boolean flagA;
    private boolean flagB;
    private boolean flagC;
    private boolean flagD;

    public boolean isFlagA() {
        return flagA;
    }

    public void setFlagA(boolean flagA) {
        this.flagA = flagA;
    }

    public boolean isFlagB() {
        return flagB;
    }

    public void setFlagB(boolean flagB) {
        this.flagB = flagB;
    }

    public boolean isFlagC() {
        return flagC;
    }

    public void setFlagC(boolean flagC) {
        this.flagC = flagC;
    }

    public boolean isFlagD() {
        return flagD;
    }

    public void setFlagD(boolean flagD) {
        this.flagD = flagD;
    }
}
