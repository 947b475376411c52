package games.subra.client.android;

/**
 * Callback interface supplying slot lookup by id plus start and stop hooks.
 */
public interface GameCallback {
    void onIndexChanged(int oldId);
    PlayerSlot findSlot(int id);
    void onStart();
    void onStop();
}
