package games.subra.client.android;

/**
 * The name list was replaced by the server's list ("51.32").
 */
public class NameListLoadedEvent {
}
