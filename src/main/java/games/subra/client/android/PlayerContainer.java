/*
 * Contract for a seat widget that holds a Slot, returns it, and shows a text tooltip beside
 * itself.
 */
package games.subra.client.android;

public interface PlayerContainer {
    void setPlayer(Slot slot);

    Slot getPlayer();

    void showTooltip(String message);
}
