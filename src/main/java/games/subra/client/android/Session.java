/*
 * Read-only view of login state, connectivity and the own username.
 */
package games.subra.client.android;

/**
 * State of the user's session with the server.
 */
public interface Session {
    boolean isLoggedIn();

    boolean isOnline();

    String getUsername();
}
