package games.subra.client.android;

/**
 * Asks for a player's profile in one game; the answer is posted as RoomSettings.
 */
public interface ErrorListener {
    void showProfile(String userName, String game);
}
