/*
 * Adds the two hearts-specific sounds to the common card game sounds.
 */
package games.subra.client.android;

public interface GameSoundPlayer extends CardGameSounds {
    void playHeartBreak();

    void playQueenDrop();
}
