package games.subra.client.android;

/**
 * Receives an event type name with the UserFlags it carries.
 */
public interface ExtensionListener {
    void onExtensionEvent(String eventType, UserFlags flags);
}
