/*
 * Declares no members, so an instance carries nothing but its class.
 */
package games.subra.client.android;

public class ReconnectedEvent { }
