package games.subra.client.android;

public class ModeFlag {

    public static final int NAME_TAKEN = 1;
    public static final int NAME_INVALID = 2;

    private int mode;

    public ModeFlag(int mode) {
        this.mode = mode;
    }

    /**
     * Any mode other than 0, not just NAME_TAKEN or NAME_INVALID, counts as on.
     */
    public boolean isOff() {
        return mode == 0;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
