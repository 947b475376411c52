package games.subra.client.android;

/**
 * An event fired when the board is reset.
 */
public class ResetEvent {
}
