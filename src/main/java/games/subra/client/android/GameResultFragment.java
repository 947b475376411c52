package games.subra.client.android;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Displays the game result.
 */
public class GameResultFragment extends RoomDialogFragment {
    /**
     * Set only through newInstance and not stored in arguments. After recreation both are null, so
     * the list stays empty.
     */
    private GameResult gameResult;
    private Map<Integer, ThreadInfo> usersById;

    /**
     * Sets the game result data.
     */
    public static GameResultFragment newInstance(GameResult gameResult, Map<Integer, ThreadInfo> usersById) {
        GameResultFragment fragment = new GameResultFragment();
        fragment.gameResult = gameResult;
        fragment.usersById = usersById;
        return fragment;
    }

    @Override
    protected String getToolbarTitle() {
        return b(R.string.game_result);
    }

    @Override
    protected void setupContent(LayoutInflater inflater, ViewGroup parent) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_game_result, parent, true);

        RecyclerView listView = v.findViewById(R.id.list);
        FastItemAdapter<GameResultItem> adapter = new FastItemAdapter<>();
        // Keeps items ordered by compareRank, highest result rank first.
        adapter.p().a(new Comparator<GameResultItem>() {
            @Override
            public int compare(GameResultItem i1, GameResultItem i2) {
                return i1.compareRank(i2);
            }
        });
        listView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(r());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        // Load data.
        if (gameResult != null && usersById != null) {
            // Each player result is paired with the user of the same id from usersById.
            List<GameResultItem> items = new ArrayList<>();
            for (PlayerResult player : gameResult.getPlayerResults())
                items.add(new GameResultItem(usersById.get(player.getUserId()), player));
            adapter.c(items);
        }

        e(true);
    }
}
