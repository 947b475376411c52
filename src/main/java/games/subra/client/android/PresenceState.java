/*
 * Two presence values; Contact.isOnline is true only for Online.
 */
package games.subra.client.android;

public enum PresenceState {
    Online,
    Offline,
}
