package games.subra.client.android;

import android.content.Context;

/**
 * Collect sound player
 */
public class CollectSoundPlayer extends GameSoundEffects implements CollectSound {
    /**
     * Runs after the GameSoundEffects constructor, so soundPlayer must already be set by then.
     */
    private int playSoundId = soundPlayer.load(R.raw.collect);

    /**
     * Constructor
     *
     * @param activity the context
     */
    public CollectSoundPlayer(Context activity) {
        super(activity);
    }

    /**
     * Play collect sound
     */
    @Override
    public void playCollect() {
        soundPlayer.play(playSoundId);
    }
}
