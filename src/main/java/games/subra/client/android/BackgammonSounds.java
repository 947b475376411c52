/*
 * Loads six backgammon sound effects through the shared SoundPlayer at construction and keeps the
 * handle each load returns. Each play method passes one stored handle back to play, so the
 * constructor must finish before any sound is played. The fragment picks the method by event type.
 */
package games.subra.client.android;

import android.content.Context;

public class BackgammonSounds implements SoundEffects
{
    private SoundPlayer soundPlayer;
    private int rollSound;
    private int moveEmptySound;
    private int moveSound;
    private int hitSound;
    private int bearOffSound;
    private int bearOffFirstSound;

    public BackgammonSounds(Context context)
    {
        // The player comes from GameManager for this context; the stored ints are the only way
        // play refers to a sound.
        soundPlayer = GameManager.getSoundPlayer(context);
        rollSound = soundPlayer.load(R.raw.bg_roll);
        moveEmptySound = soundPlayer.load(R.raw.bg_move_empty);
        moveSound = soundPlayer.load(R.raw.bg_move);
        hitSound = soundPlayer.load(R.raw.bg_hit);
        bearOffSound = soundPlayer.load(R.raw.bg_bear_off);
        bearOffFirstSound = soundPlayer.load(R.raw.bg_bear_off_first);

    }

    @Override
    public void playRoll()
    {
        soundPlayer.play(rollSound);
    }

    @Override
    public void playMoveEmpty()
    {
        soundPlayer.play(moveEmptySound);
    }

    @Override
    public void playMove()
    {
        soundPlayer.play(moveSound);
    }

    @Override
    public void playHit()
    {
        soundPlayer.play(hitSound);
    }

    @Override
    public void playBearOff()
    {
        soundPlayer.play(bearOffSound);
    }

    @Override
    public void playBearOffFirst()
    {
        soundPlayer.play(bearOffFirstSound);
    }
}
