package games.subra.client.android;

/**
 * Callback interface supplying slot lookup by id plus take-seat, stand-up and toggle-ready requests.
 */
public interface GameCallback {
    void takeSeat(int seatIndex);
    PlayerSlot findSlot(int id);
    void standUp();
    void toggleReady();
}
