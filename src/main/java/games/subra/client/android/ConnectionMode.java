/*
 * Pairs an extension id with its class name; toString joins them with a colon, so id "chess" and
 * class "ChessExt" give "chess:ChessExt".
 */
package games.subra.client.android;

/**
 * The server-side extension a room is created with: its id and class name.
 */
public class ConnectionMode {
    private final String id;
    private final String className;

    public ConnectionMode(String id, String className) {
        this.id = id;
        this.className = className;
    }

    @Override
    public String toString() {
        return id + ":" + className;
    }
}
