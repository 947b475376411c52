/*
 * One method per board event, so callers trigger a sound without knowing how it is played.
 */
package games.subra.client.android;

/**
 * Backgammon sounds: dice roll, moves, hits and bearing off.
 */
public interface SoundEffects {
    void playRoll();

    void playMoveEmpty();

    void playMove();

    void playHit();

    void playBearOff();

    void playBearOffFirst();
}
