package games.subra.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/** J22: the default preferences of R.xml.preference, and game sounds that obey "sounds_enable". */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theDefaultsAreThereOnFirstStart() {
        AppDatabase storage = GameManager.getStorage(app);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(storage.isSoundsEnabled());
        assertTrue(storage.isAvatarCacheEnabled());
        assertEquals("90", prefs.getString("message_cache_expire", null));
        assertEquals(app.getString(R.string.fast_message0), storage.getFastMessage(0));
        assertTrue(storage.loadSettings(GameManager.getServiceLocator(app).getGameList().findByName("hokm")).isEnabled());
    }

    @Test
    public void gameSoundsPlayOnlyWhileSoundsAreEnabled() throws Exception {
        SoundPlayer player = GameManager.getSoundPlayer(app);
        Field field = SoundPoolPlayer.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) field.get(player));
        int sound = player.load(R.raw.deal);

        player.play(sound);
        assertTrue(pool.wasResourcePlayed(R.raw.deal));
        pool.clearPlayed();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sounds_enable", false).commit();
        player.play(sound);
        assertFalse(pool.wasResourcePlayed(R.raw.deal));
    }
}
