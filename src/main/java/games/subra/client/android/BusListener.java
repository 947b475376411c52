/*
 * A single callback that is handed each event the listener receives.
 */
package games.subra.client.android;

/**
 * Receives the events of the types it was added for on the Connection.
 */
public interface BusListener {
    void dispatch(BusEvent event);
}
