/*
 * An empty class with no fields or methods; only its type matters.
 */
package games.subra.client.android;

public class ReconnectingEvent { }
