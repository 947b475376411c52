package games.subra.client.android;

/**
 * Posted when the server cannot be reached; carries no state.
 */
public class ConnectionFailedEvent {
}
