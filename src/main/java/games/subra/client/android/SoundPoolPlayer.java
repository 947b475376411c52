/*
 * Plays short sounds through an Android SoundPool built for the device's API level. It caches load
 * results per raw resource and checks the sound setting each time it plays.
 */
package games.subra.client.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.support.annotation.RawRes;

import java.util.HashMap;
import java.util.Map;

public class SoundPoolPlayer implements SoundPlayer {
    private Context context;
    private SoundPool soundPool;
    private AppStorage settings;
    /**
     * Maps each raw resource id to the id the pool returned for it.
     */
    private Map<Integer, Integer> loadedSounds;

    public SoundPoolPlayer(Context context) {
        this.context = context;
        initSoundPool();
        loadedSounds = new HashMap<>();
        settings = GameManager.getStorage(context);
    }

    @Override
    public int load(@RawRes int id) {
        // A resource that is already loaded returns its stored id, so each resource is loaded into
        // the pool only once.
        if (loadedSounds.containsKey(id)) {
            return loadedSounds.get(id);

        } else {
            int result = soundPool.load(context, id, 1);
            loadedSounds.put(id, result);
            return result;
        }
    }

    @Override
    public void play(int id) {
        // Checked on every call, so turning sounds off takes effect at once.
        if (settings.isSoundsEnabled()) {
            // Plays at full left and right volume, with priority 0, no looping and normal rate.
            soundPool.play(id, 1f, 1f, 0, 0, 1f);
        }
    }

    private void initSoundPool() {
        // Lollipop and later use the builder with game audio attributes; older versions use the
        // constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createModernPool();
        } else {
            createLegacyPool();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createModernPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .build();
    }

    private void createLegacyPool() {
        // Allows at most 5 streams at once on the music stream; the last argument is the sample
        // quality.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }
}
