package games.subra.client.android;

/**
 * Posted when hand revealing is turned off. It carries no data.
 */
public class ClearSelectionEvent {
}
