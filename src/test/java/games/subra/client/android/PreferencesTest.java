/*
 * Checks the stored defaults through the app's storage and SharedPreferences, and checks that
 * SoundPlayer reads "sounds_enable" on each play. Each test gets a fresh server from
 * StandinTestSupport.start, which stop closes again. The last test goes the whole way from the
 * settings screen to a card arriving in a hokm game and checks that no play sound was heard.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.soundPool;
import static games.subra.client.android.StandinTestSupport.startNext;
import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

/** The default preferences of R.xml.preference, the settings screen that sets them, and game sounds that obey "sounds_enable". */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    /**
     * The Robolectric application, used to reach GameManager's storage, sound player and service
     * locator without an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandinTestSupport support;

    @Before
    public void startServer() throws Exception {
        support = StandinTestSupport.start();
    }

    @After
    public void stop() throws Exception {
        support.stop();
    }

    @Test
    public void theDefaultsAreThereOnFirstStart() {
        AppDatabase storage = GameManager.getStorage(app);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(storage.isSoundsEnabled());
        assertTrue(storage.isAvatarCacheEnabled());
        // The cache lifetime is stored as a string, so it is read with getString; a
        // SharedPreferences getInt on this key would throw.
        assertEquals("90", prefs.getString("message_cache_expire", null));
        assertEquals(app.getString(R.string.fast_message0), storage.getFastMessage(0));
        // Looks up the hokm game by name in the game list and loads its stored settings, which
        // start out enabled.
        assertTrue(storage.loadSettings(GameManager.getServiceLocator(app).getGameList().findByName("hokm")).isEnabled());
    }

    @Test
    public void gameSoundsPlayOnlyWhileSoundsAreEnabled() throws Exception {
        SoundPlayer player = GameManager.getSoundPlayer(app);
        ShadowSoundPool pool = soundPool();
        // Loads the deal sound through the player so that the returned id can be played twice,
        // once before and once after the preference changes.
        int sound = player.load(R.raw.deal);

        player.play(sound);
        assertTrue(pool.wasResourcePlayed(R.raw.deal));
        pool.clearPlayed();
        // commit writes synchronously, so the play on the next line already sees sounds turned
        // off.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("sounds_enable", false).commit();
        player.play(sound);
        assertFalse(pool.wasResourcePlayed(R.raw.deal));
    }

    @Test
    public void soundsTurnedOffInTheSettingsSilenceTheNextCardPlayed() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09121111111", "Player");
        ((NavigationView) lobby.findViewById(R.id.f_navigation)).getMenu().performIdentifierAction(7, 0);
        // Navigation item 7 leads to PreferencesActivity, which startNext then returns.
        PreferencesActivity settings = startNext(lobby, PreferencesActivity.class);
        ListView list = settings.getListView();
        // Finds the list row whose item is the sounds_enable Preference and clicks it, flipping it
        // from its default of true to false.
        for (int i = 0; i < list.getCount(); i++)
            if (list.getItemAtPosition(i) == settings.findPreference("sounds_enable"))
                shadowOf(list).performItemClick(i);

        String roomId = support.gameRoom("hokm", "{}");
        MainActivity2 room = support.enterRoom(lobby, support.nickname(), 0);
        View screen = support.startGame(room, roomId, HokmFragment.class).getView();
        // The hands come from HokmGameTest.handsOf; the trump and the leading seat 3 are set
        // before the snapshot is sent for the room.
        BasicGameState state = HokmGameTest.handsOf(0x04);
        state.setTrump((byte) 1);
        state.getTrick().setHead(3);
        support.snapshot(roomId, 4, state);
        // A room extension message carrying a played card; the test waits until seat 3's ground
        // card shows it, so the sound check runs only after the card was handled.
        support.control("ext room:" + roomId + " 2.12 {\"id\":1,\"data\":" + StandinTestSupport.b64(new byte[]{0x0B}) + "}");
        CardView seat3 = (CardView) screen.findViewById(R.id.playedCards).findViewById(R.id.groundCard3);
        waitFor(() -> new Card(0, 11).equals(seat3.getCard()));
        // The play sound must be absent because the settings click above turned sounds off.
        assertFalse(soundPool().wasResourcePlayed(R.raw.play));
    }
}
