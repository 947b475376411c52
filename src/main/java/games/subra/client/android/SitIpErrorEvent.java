/*
 * An empty class with no state; only its class can be checked.
 */
package games.subra.client.android;

public class SitIpErrorEvent {
}
