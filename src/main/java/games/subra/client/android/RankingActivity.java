/*
 * Shows one game's rankings in two tabs, this week and last week. Each tab is a RankingFragment
 * for rank index 0 or 1. The game comes from EXTRA_GAME, or is the first in the list. Rankings
 * arrive as a map from rank index to players, from the user map on disconnect and from
 * RoomUserMapHolder events, and showRankings hands each tab its list. The search view filters both
 * tabs on every change or submit, and back closes search before leaving. Header and tab colours
 * come from the game's info.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class RankingActivity extends ReconnectActivity
{
	/**
	 * Intent extra holding the name of the game whose
	 * rankings are shown.
	 */
	public static final String EXTRA_GAME = "g";

	/**
	 * Created in setupSearch; onCreateOptionsMenu links it to the search menu item.
	 */
	private SearchView searchView;
	private GameType game;
	private RankingPagerAdapter pagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The game is resolved before setupViews, because the tabs and the header read it.
		game = resolveGame();
        setupViews();
	}

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
        showRankings(appComponent.getRoomUserMap().fetchUsersByRoom(game.getName()));
    }
	
	@EventSubscriber
	public void onRankingUpdate(RoomUserMapHolder event)
	{
		// Events for other games are ignored.
		if (event.getRoomName().equals(game.getName()))
			showRankings(event.getUsers());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ranking_menu, menu);
		// This relies on setupViews having already set searchView in onCreate.
		searchView.setMenuItem(menu.findItem(R.id.search));
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        // Returns true for every item, not only for home.
        return true;
    }

	@Override
	public void onBackPressed()
	{
        if (searchView.isSearchOpen())
        	searchView.closeSearch();
        else
        	super.onBackPressed();
	}

	private void showRankings(Map<Integer, List<PlayerStats>> values)
	{
		for (int i=0; i<pagerAdapter.getCount(); i++)
		{
			RankingFragment frag = (RankingFragment) pagerAdapter.getItem(i);
			// A missing key gives null. setEntries then stores null and refreshList returns early,
			// so that tab keeps its rows.
			frag.setEntries(values.get(frag.getRank()));
		}
	}

	private GameType resolveGame()
	{
		GameType game;
		// Without the extra, the first game in the list is used.
		if (getIntent() != null && getIntent().hasExtra(EXTRA_GAME))
		{
			String gameName = getIntent().getStringExtra(EXTRA_GAME);
			game = appComponent.getGameList().findByName(gameName);
		}
		else
		{
			game = appComponent.getGameList().get(0);
		}
		
		return game;
	}
	
    private void setupViews()
    {
        // The content view is set first, because each setup step finds its views in it.
        setContentView(R.layout.activity_ranking);
        setupToolbar();
        setupTabs();
        setupHeader();
        setupSearch();
    }
    
    private void setupToolbar()
    {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setTitle(R.string.week_ranking);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

	private void setupHeader()
	{
		GameInfo info = GameManager.getGameInfo(this, game);
		findViewById(R.id.header).setBackgroundColor(info.getColor());
		// populate values
		ImageView image = findViewById(R.id.icon);
		image.setImageDrawable(info.getIcon());
		TextView title = findViewById(R.id.title);
		title.setText(String.format(getString(R.string.ranking_header_title), info.getTitle()));
		title.setTextColor(info.getTextColor());
		((TextView) findViewById(R.id.ranking_subtitle)).setTextColor(info.getTextColor());
	}

    private void setupSearch()
    {
        searchView = findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);
        searchView.setOnQueryTextListener(new SearchView.QueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                filterFragments(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterFragments(newText);
                return true;
            }

            // Both tabs are filtered. A fragment whose adapter is not yet created ignores the
            // call.
            private void filterFragments(String filter)
            {
                for (int i=0; i<pagerAdapter.getCount(); i++)
                {
                    RankingFragment frag = (RankingFragment) pagerAdapter.getItem(i);
                    frag.filter(filter);
                }
            }
        });
    }

	private void setupTabs()
	{
		GameInfo info = GameManager.getGameInfo(this, game);
		ViewPager pager = findViewById(R.id.viewPager);
        pagerAdapter = new RankingPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        TabLayout layout = findViewById(R.id.tabLayout);
        layout.setupWithViewPager(pager);
        // The tab strip takes the same game colour as the header.
        layout.setBackgroundColor(info.getColor());
	}

	private class RankingPagerAdapter extends FragmentPagerAdapter
	{
		/**
		 * Both fragments are created up front, and getItem returns these same instances, or the
		 * restored ones that instantiateItem puts in their place. showRankings and the search filter
		 * rely on that to cast and reach them.
		 */
		BaseSupportFragment[] fragments = new BaseSupportFragment[2];
		String[] titles;

		RankingPagerAdapter(FragmentManager fm)
		{
			super(fm);
			// Index 0 is this week and 1 is last week, matching the order of titles and the keys
			// of the ranking map.
			fragments[0] = RankingFragment.newInstance(game, 0);
            fragments[1] = RankingFragment.newInstance(game, 1);
			titles = new String[] { 
					getString(R.string.ranking_this_week),
					getString(R.string.ranking_last_week)
			};
		}

		@Override
		public BaseSupportFragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After a recreation the fragment manager hands back the fragment it restored, and that
			// one is shown, so it takes the place of the new one.
			fragments[position] = (BaseSupportFragment) super.instantiateItem(container, position);
			return fragments[position];
		}

		@Override
		public int getCount() {
			// Fixed at two, matching the fragments and titles arrays.
			return 2;
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
