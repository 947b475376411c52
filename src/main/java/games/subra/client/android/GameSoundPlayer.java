package games.subra.client.android;

/**
 * Adds the two Hearts-specific sounds. HeartsFragment still plays the others, such as playTurn.
 */
public interface GameSoundPlayer extends SoundEffects2 {
    void playHeartBreak();

    void playQueenDrop();
}
