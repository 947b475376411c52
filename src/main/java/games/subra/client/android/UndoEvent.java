/*
 * Empty event that EventPublishingStateListener posts after endTurn completes.
 */
package games.subra.client.android;

public class UndoEvent {
}
