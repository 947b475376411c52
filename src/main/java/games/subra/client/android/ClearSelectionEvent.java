package games.subra.client.android;

/**
 * Posted when selecting is turned off. It carries no data.
 */
public class ClearSelectionEvent {
}
