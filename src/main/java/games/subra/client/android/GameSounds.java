/*
 * Plays the heart-break and queen-drop clips through the inherited soundPlayer, using the ids that
 * load returned when this instance was built. Other sounds come from GameSoundEffects.
 */
package games.subra.client.android;

import android.content.Context;

public class GameSounds extends GameSoundEffects implements GameSoundPlayer {

    private int heartBreakSound = soundPlayer.load(R.raw.heart_break);
    private int queenDropSound = soundPlayer.load(R.raw.queen_drop);

    public GameSounds(Context context) {
        super(context);
    }

    @Override
    public void playHeartBreak() {
        soundPlayer.play(heartBreakSound);
    }

    @Override
    public void playQueenDrop() {
        soundPlayer.play(queenDropSound);
    }
}
