/*
 * Empty event that restoreState posts after the slots and the state have been read back.
 */
package games.subra.client.android;

public class StateRestoredEvent {
}
