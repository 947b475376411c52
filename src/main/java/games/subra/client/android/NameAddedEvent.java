/*
 * Holds the added user's username and the name the server assigned, both final and fixed at
 * construction.
 */
package games.subra.client.android;

/**
 * A user was added to the name list ("51.25"), with the name the server gave.
 */
public class NameAddedEvent {
    private final String username;
    private final String name;

    public NameAddedEvent(String username, String name) {
        this.username = username;
        this.name = name;
    }
}
