package games.subra.client.android;

/**
 * The head of an Envelope; its text form precedes the body's.
 */
public interface Header {
}
