package games.subra.client.android;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.utils.ComparableItemListImpl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Displays the game result.
 */
public class GameResultFragment extends RoomDialogFragment {
    /**
     * Read from the arguments that newInstance stores, so they survive recreation.
     */
    private GameResult gameResult;
    private Map<Integer, ThreadInfo> usersById;

    /**
     * Sets the game result data.
     */
    public static GameResultFragment newInstance(GameResult gameResult, Map<Integer, ThreadInfo> usersById) {
        GameResultFragment fragment = new GameResultFragment();
        Bundle args = new Bundle();
        args.putSerializable("result", gameResult);
        args.putSerializable("users", new HashMap<>(usersById));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.game_result);
    }

    @Override
    protected void setupContent(LayoutInflater inflater, ViewGroup parent) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_game_result, parent, true);

        RecyclerView listView = v.findViewById(R.id.list);
        // Keeps items ordered by compareRank, highest result rank first.
        ComparableItemListImpl<GameResultItem> sorted = new ComparableItemListImpl<>(new Comparator<GameResultItem>() {
            @Override
            public int compare(GameResultItem i1, GameResultItem i2) {
                return i1.compareRank(i2);
            }
        });
        ItemAdapter<GameResultItem> adapter = new ItemAdapter<>(sorted);
        listView.setAdapter(FastAdapter.with(adapter));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        // Load data.
        gameResult = (GameResult) getArguments().getSerializable("result");
        usersById = (Map<Integer, ThreadInfo>) getArguments().getSerializable("users");
        if (gameResult != null && usersById != null) {
            // Each player result is paired with the user of the same id from usersById.
            List<GameResultItem> items = new ArrayList<>();
            for (PlayerResult player : gameResult.getPlayers())
                items.add(new GameResultItem(usersById.get(player.getId()), player));
            adapter.add(items);
        }

        setCancelable(true);
    }
}
