package games.subra.client.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One ranking tab for a single game and rank index. It holds the entries and applies the search
 * filter.
 */
public class RankingFragment extends BusPageFragment implements AdapterHelper.ItemClickListener<RankingItem>
{
	private List<RankingEntry> entries;
	private GameType game;
	private int rank;
	private ItemAdapter<RankingItem> adapter;

	/**
	 * game and rank are set directly on the instance.
	 */
	public static RankingFragment newInstance(GameType game, int rank) 
	{
		RankingFragment frag = new RankingFragment();
		frag.game = game;
		frag.rank = rank;
		return frag;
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
        RecyclerView list = (RecyclerView) v.findViewById(R.id.list);
		adapter = new ItemAdapter<>();
		adapter.setHasStableIds(true);
        adapter.a(this);
        list.setAdapter(adapter);
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
		list.addItemDecoration(new AlternatingRowDecoration(getContext()));

		adapter.q().a(new ItemFilter.FilterPredicate<RankingItem>() {
			@Override
			public boolean matches(RankingItem item, CharSequence constraint) {
				// Case-insensitive substring comparison of the player name with the constraint.
				return !item.getData().getName().toLowerCase().contains(constraint.toString().toLowerCase());
			}
		});
        return v;
    }

    @Override
    protected void onOffline() {
        super.onOffline();
        refreshList();
    }

    public void setEntries(List<RankingEntry> entries)
	{	
		// save the entries
		this.entries = entries;
		
		// Before the fragment is added, the entries are only stored. onOffline rebuilds the list
		// later.
		if (isAdded()) refreshList();
	}

	public void filter(String constraint)
	{
		// Ignored until the view, and with it the adapter, has been created.
		if (adapter != null)
			adapter.a(constraint);
	}

	@Override
	public boolean onItemClick(View v, FlexViewHolder<RankingItem> rankingItemFlexViewHolder, RankingItem item, int position)
	{
		// Opens the profile for the entry's id and name, within this game.
		ProfileDialogFragment.create(item.getData()
				.getId(), item.getData().getName(), game.getName())
				.show(getFragmentManager(), "buddy_add");
		return true;
	}

	private void refreshList()
	{
		List<RankingItem> items = new ArrayList<>();
		for (int i=0; i< entries.size(); i++)
		{
			// i + 1 gives 1-based ranks: the first entry is rank 1.
			items.add(new RankingItem(game, i+1, entries.get(i)));
		}
		// The adapter is only called to clear when it already holds items.
		if (adapter.getItemCount() > 0)
			adapter.u();
        adapter.c(items);
	}
}
