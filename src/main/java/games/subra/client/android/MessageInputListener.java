/*
 * Callbacks for typing state and sending; MessageInputWatcher calls onSend only with trimmed,
 * non-empty text.
 */
package games.subra.client.android;

/**
 * Told by MessageInputWatcher when the user starts or stops typing and when a message is sent.
 */
public interface MessageInputListener {
    void onTypingStarted();

    void onTypingStopped();

    void onSend(String text);
}
