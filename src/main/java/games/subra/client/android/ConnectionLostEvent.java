/*
 * Event that carries one boolean; the field is not final, but nothing in the class changes it
 * after construction.
 */
package games.subra.client.android;

/**
 * Wraps one boolean with no setter, fixed once constructed.
 */
public class ConnectionLostEvent {
    private boolean flag;

    public ConnectionLostEvent(boolean flag){
        this.flag = flag;
    }

    public boolean getFlag() {return this.flag;}
}
