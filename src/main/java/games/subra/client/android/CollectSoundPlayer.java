package games.subra.client.android;

import android.content.Context;

/**
 * Collect sound player
 */
public class CollectSoundPlayer extends SoundPlayer implements CollectSound {
    /**
     * Runs after the SoundPlayer constructor, so soundManager must already be set by then.
     */
    private int playSoundId = soundManager.load(R.raw.collect);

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
        soundManager.play(playSoundId);
    }
}
