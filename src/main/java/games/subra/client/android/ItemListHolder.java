package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItemListHolder extends BaseModel implements RoomUserMap {

    private List<RoomUser>[] lists;

    public ItemListHolder(TaskDispatcher dispatcher) {
        super(dispatcher);
        // Two lists of 100 generated users each; the first RoomUser argument is the loop index as
        // text, 0 to 99.
        lists = new ArrayList[2];
        for (int i = 0; i < 2; i++) {
            lists[i] = new ArrayList<>();
            for (int j = 0; j < 100; j++) {
                lists[i].add(new RoomUser(String.valueOf(j), TextRotator.getInstance().nextName(), String.valueOf(random.nextInt(10)), random.nextInt(5000), 0));
            }
        }
    }

    @Override
    public Map<Integer, List<RoomUser>> fetchUsersByRoom(String s) {
        return null;
    }
}
