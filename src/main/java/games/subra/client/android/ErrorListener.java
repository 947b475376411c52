package games.subra.client.android;

/**
 * Receives an error id together with its text.
 */
public interface ErrorListener {
    void onError(String errId, String errText);
}
