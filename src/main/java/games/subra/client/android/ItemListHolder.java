package games.subra.client.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemListHolder extends BaseModel implements RoomUserMap {

    private List<PlayerStats>[] lists;

    public ItemListHolder(TaskDispatcher dispatcher) {
        super(dispatcher);
        // Two lists of 100 generated users each; the first PlayerStats argument is the loop index as
        // text, 0 to 99.
        lists = new ArrayList[2];
        for (int i = 0; i < 2; i++) {
            lists[i] = new ArrayList<>();
            for (int j = 0; j < 100; j++) {
                lists[i].add(new PlayerStats(String.valueOf(j), TextRotator.getInstance().nextName(), String.valueOf(random.nextInt(10)), random.nextInt(5000), 0));
            }
        }
    }

    @Override
    public Map<Integer, List<PlayerStats>> fetchUsersByRoom(String s) {
        // The same two lists for every game: key 0 this week, key 1 last week.
        Map<Integer, List<PlayerStats>> result = new HashMap<>();
        for (int i = 0; i < lists.length; i++) {
            result.put(i, lists[i]);
        }
        return result;
    }
}
