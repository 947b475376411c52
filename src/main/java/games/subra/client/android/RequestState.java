/*
 * SocketConnection.send marks a request SENT just before queuing its write.
 */
package games.subra.client.android;

/**
 * Whether a request was handed to the transport yet.
 */
public enum RequestState {
    NEW,
    SENT
}
