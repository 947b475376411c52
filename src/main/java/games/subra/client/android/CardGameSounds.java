/*
 * Three sound hooks, played at a turn, a deal and a special event.
 */
package games.subra.client.android;

/**
 * Game events that each trigger one sound.
 */
public interface CardGameSounds {
    void playTurn();
    void playDeal();
    void playSpecial();
}
