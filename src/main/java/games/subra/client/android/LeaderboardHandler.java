/*
 * Stores a leaderboard reply for one game in the manager's three maps, overwriting earlier entries
 * for that game. It then publishes the lists as a RoomUserMapHolder.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardHandler extends BaseHandler<LeaderboardManager> {

    public LeaderboardHandler(LeaderboardManager manager) {
        super(manager);
    }

    @Override
    public void onVariable(String name, DataType data) {
        String room = data.getString("game");
        long lut = data.getLong("lut");
        module.getPrimaryLists().put(room, parsePlayerList(data.getArray("lst0")));
        module.getSecondaryLists().put(room, parsePlayerList(data.getArray("lst1")));
        module.getLastUpdateTimes().put(room, lut);
        // update is false so building the reply's map does not send yet another "28" request.
        send(new RoomUserMapHolder(room, module.getLeaderboard(room, false)));
    }

    private List<PlayerStats> parsePlayerList(AmfValue arr) {
        List<PlayerStats> list = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            // Entries keep the array's order.
            list.add(parsePlayer(arr.getObjectAt(i)));
        }
        return list;
    }

    private PlayerStats parsePlayer(DataType data) {
        return new PlayerStats(data.getString("un"), data.getString("name"),
                data.getString("photo"), data.getInt("point"), data.getInt("level"));
    }
}
