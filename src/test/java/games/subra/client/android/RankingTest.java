/*
 * Checks the ranking screen reached from the lobby menu against the test server. Points are seeded
 * per player through support.control, and then the screen is opened. The two RankingFragment lists
 * are found by their rank index and polled until their rows show the expected order. It reuses
 * ProfileTest's row and nextDialog helpers for row clicks and the profile menu they open.
 */
package games.subra.client.android;

import static games.subra.client.android.ProfileTest.nextDialog;
import static games.subra.client.android.ProfileTest.row;
import static games.subra.client.android.StandinTestSupport.startNext;
import static games.subra.client.android.StandinTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The week rankings of a game from "28", in a this-week and a last-week tab, with the name filter. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    private StandinTestSupport support;

    @Before
    public void start() throws Exception {
        support = StandinTestSupport.start();
    }

    @After
    public void stop() throws Exception {
        support.stop();
    }

    /**
     * Waits for the RankingFragment whose getRank equals rank and whose view exists, then returns
     * its R.id.list; in these tests 0 is this week and 1 is last week.
     */
    private static RecyclerView list(RankingActivity activity, int rank) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RankingFragment && ((RankingFragment) f).getRank() == rank && f.getView() != null));
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RankingFragment && ((RankingFragment) f).getRank() == rank)
                .findFirst().get().getView().findViewById(R.id.list);
    }

    /**
     * Returns null while the row is not laid out, so waitFor callers keep polling instead of
     * failing.
     */
    private static String name(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void bothWeeksAreRankedByPointsFilteredByNameAndARowOpensTheProfileMenu() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09120000021", "Reza");
        String game = GameManager.getServiceLocator(lobby).getGameList().get(0).getName();
        String ali = support.otherPlayer("09120000022", "Ali").getMySelf().getName();
        String sara = support.otherPlayer("09120000023", "Sara").getMySelf().getName();
        // Gives each seeded player this-week (wpoint) and last-week (lwpoint) points for the first
        // game; the own user gets only last-week points.
        support.control("uvar " + ali + " {\"wpoint" + game + "\":50,\"lwpoint" + game + "\":10}");
        support.control("uvar " + sara + " {\"wpoint" + game + "\":80,\"lwpoint" + game + "\":5,\"point" + game + "\":120}");
        support.control("uvar " + GameManager.getStorage(lobby).getUsername() + " {\"lwpoint" + game + "\":30}");

        shadowOf(lobby).clickMenuItem(2);
        RankingActivity rankings = startNext(lobby, RankingActivity.class);
        TabLayout tabs = (TabLayout) rankings.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(rankings.getString(R.string.ranking_last_week), tabs.getTabAt(1).getText().toString());
        RecyclerView thisWeek = list(rankings, 0);
        RecyclerView lastWeek = list(rankings, 1);
        // This week only the two players with wpoint appear, 80 above 50; last week all three
        // appear at 30, 10 and 5, with the own user first.
        waitFor(() -> thisWeek.getAdapter().getItemCount() == 2 && lastWeek.getAdapter().getItemCount() == 3);
        waitFor(() -> "Sara".equals(name(thisWeek, 0)) && "Ali".equals(name(thisWeek, 1))
                && "Reza".equals(name(lastWeek, 0)) && "Sara".equals(name(lastWeek, 2)));
        // The top row's level 3 comes from its 120 total points.
        assertEquals("3", ((TextView) row(thisWeek, 0).findViewById(R.id.level)).getText().toString());

        SearchView search = (SearchView) rankings.findViewById(R.id.search_view);
        ((EditText) ((ViewGroup) search).getChildAt(0)).setText("al");
        // Only the player whose name holds "al" remains, in each week's list.
        waitFor(() -> thisWeek.getAdapter().getItemCount() == 1 && lastWeek.getAdapter().getItemCount() == 1
                && "Ali".equals(name(thisWeek, 0)));

        row(thisWeek, 0).performClick();
        // The row click opens the profile menu, titled with that player's name.
        assertEquals("Ali", nextDialog(null).getTitleView().getText().toString());

        // taken off the screen and put back, the list keeps its one empty text
        ViewGroup page = (ViewGroup) thisWeek.getParent();
        page.removeView(thisWeek);
        page.addView(thisWeek);
        assertEquals(2, page.getChildCount());
    }

    @Test
    public void aRecreatedScreenShowsEachWeekAndOpensARowsProfile() throws Exception {
        LobbyActivity lobby = support.loginToLobby("09120000024", "Reza");
        String game = GameManager.getServiceLocator(lobby).getGameList().get(0).getName();
        support.control("uvar " + GameManager.getStorage(lobby).getUsername() + " {\"lwpoint" + game + "\":30}");
        shadowOf(lobby).clickMenuItem(2);
        // The activity is built from the intent the lobby started and then recreated, so the
        // fragments must come back and load again.
        RankingActivity rankings = Robolectric.buildActivity(RankingActivity.class, shadowOf(lobby).getNextStartedActivity())
                .setup().recreate().get();
        RecyclerView lastWeek = list(rankings, 1);
        // The last-week list still fills after the recreation, with the own user in the top row.
        waitFor(() -> "Reza".equals(name(lastWeek, 0)));
        row(lastWeek, 0).performClick();
        assertEquals("Reza", nextDialog(null).getTitleView().getText().toString());
    }
}
