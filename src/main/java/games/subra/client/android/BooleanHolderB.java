package games.subra.client.android;

/**
 * Wraps one boolean with no setter, fixed once constructed.
 */
public class BooleanHolderB {
    private boolean flag;

    public BooleanHolderB(boolean flag){
        this.flag = flag;
    }

    public boolean getFlag() {return this.flag;}
}
