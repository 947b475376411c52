/*
 * Logs in to the lobby and opens the help from lobby menu item 4. It then checks three things: the
 * started HelpActivity's WebView loaded the bundled HTML page named after the first game in the
 * list, that page really exists in the assets, and the activity runs with a Persian ("fa") locale.
 */
package games.subra.client.android;

import static games.subra.client.android.StandinTestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lobby's help opens the selected game's bundled page, in Persian. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    private StandinTestSupport support;

    @Before
    public void start() throws Exception {
        // A fresh StandinTestSupport is started for each test and stopped again in stop(), so no
        // server or login state carries over between tests.
        support = StandinTestSupport.start();
    }

    @After
    public void stop() throws Exception {
        support.stop();
    }

    @Test
    public void theSelectedGamesHelpPageIsShownInPersian() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09120000051", "Reza");
        // The page name is taken from the game list the app holds after login rather than written
        // out, so the check follows whichever game comes first.
        String game = GameManager.getServiceLocator(lobby).getGameList().get(0).getName();
        // The test relies on menu item 4 launching HelpActivity; startNext then hands back the
        // activity that this click started from the lobby.
        shadowOf(lobby).clickMenuItem(4);
        HelpActivity help = startNext(lobby, HelpActivity.class);
        WebView web = (WebView) help.findViewById(R.id.web);
        assertEquals("file:///android_asset/html/" + game + ".html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset and closing it at once proves the page is really bundled, not just
        // that the URL was built; AssetManager.open throws if the file is missing, which fails the
        // test.
        help.getAssets().open("html/" + game + ".html").close();
        assertEquals("fa", help.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
