/*
 * Holds one connection's session data: the connection, a chat message list that starts empty, and
 * a connected flag that is false until setConnected changes it. getMessages returns the list
 * itself, so changes made by callers are kept here.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class SessionState {

    private List<MessageEntry> messages;
    private boolean connected;
    private Connection client;

    public SessionState(Connection client) {
        this.client = client;
        messages = new ArrayList<>();
    }

    public Connection getClient() {
        return client;
    }

    public List<MessageEntry> getMessages() {
        return messages;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
