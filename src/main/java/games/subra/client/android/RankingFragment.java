/*
 * Lists one game's ranking for one rank index. setEntries stores the player list and, once the
 * fragment is added, refreshList turns it into RankingItem rows numbered from 1. The list is
 * filtered by player name. A tap opens a profile dialog for that player and game. game and rank
 * are read back from the arguments in onCreate, so newInstance and a restored instance end up with
 * the same values.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends BusPageFragment implements OnClickListener<RankingItem>
{
	private List<PlayerStats> entries;
	private GameType game;
	private int rank;
	private FastItemAdapter<RankingItem> adapter;

	/**
	 * game and rank are set on the instance and kept in its arguments, from which a fragment that
	 * the fragment manager restores takes them again in onCreate.
	 */
	public static RankingFragment newInstance(GameType game, int rank) 
	{
		RankingFragment frag = new RankingFragment();
		frag.game = game;
		frag.rank = rank;
		Bundle args = new Bundle();
		args.putString("game", game.getName());
		args.putInt("rank", rank);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A restored fragment gets game and rank only from here; for a fresh one this sets the
		// same values again.
		game = component.getGameList().findByName(getArguments().getString("game"));
		rank = getArguments().getInt("rank");
	}

	public int getRank()
	{
		return rank;
	}

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState)
    {
    	// Enable menus
    	setHasOptionsMenu(true);

        View v = inflater.inflate(R.layout.fragment_week_ranking, container, false);
        RecyclerView list = v.findViewById(R.id.list);
		adapter = new FastItemAdapter<>();
		// Stable ids come from RankingItem.getIdentifier, which is the row's 1-based rank.
		adapter.setHasStableIds(true);
        adapter.withOnClickListener(this);
        list.setAdapter(adapter);
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
		list.addItemDecoration(new AlternatingRowDecoration(getContext()));

		adapter.getItemFilter().withFilterPredicate(new IItemAdapter.Predicate<RankingItem>() {
			@Override
			public boolean filter(RankingItem item, CharSequence constraint) {
				// Case-insensitive substring comparison of the player name with the constraint;
				// true keeps the row.
				return item.getData().getName().toLowerCase().contains(constraint.toString().toLowerCase());
			}
		});
        return v;
    }

    @Override
    protected void onOffline() {
        super.onOffline();
        // Redraws the rows from the stored entries.
        refreshList();
    }

    public void setEntries(List<PlayerStats> entries)
	{	
		// save the entries
		this.entries = entries;
		
		// When not added, the entries are only stored and are drawn by a later refreshList, for
		// example from onOffline.
		if (isAdded()) refreshList();
	}

	public void filter(String constraint)
	{
		// Before onCreateView there is no adapter, and the filter is dropped.
		if (adapter != null)
			adapter.filter(constraint);
	}

	@Override
	public boolean onClick(View v, IAdapter<RankingItem> source, RankingItem item, int position)
	{
		// Opens the profile with the player's id and name and this fragment's game, under the tag
		// buddy_add.
		ProfileDialogFragment.create(item.getData()
				.getId(), item.getData().getName(), game.getName())
				.show(getFragmentManager(), "buddy_add");
		return true;
	}

	private void refreshList()
	{
		// No list yet (none given, or none for this tab's key).
		if (entries == null)
			return;
		List<RankingItem> items = new ArrayList<>();
		for (int i=0; i< entries.size(); i++)
		{
			// Ranks are 1-based: the first entry gets rank 1, the tenth gets rank 10.
			items.add(new RankingItem(game, i+1, entries.get(i)));
		}
		// Clearing and then adding replaces the rows in one pass.
		if (adapter.getItemCount() > 0)
			adapter.clear();
        adapter.add(items);
	}
}
