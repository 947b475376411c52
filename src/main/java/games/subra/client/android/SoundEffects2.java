package games.subra.client.android;

/**
 * Game events that each trigger one sound.
 */
public interface SoundEffects2 {
    void playTurn();
    void playDeal();
    void playSpecial();
}
