/*
 * Caches ranking lists per game name and asks the server for fresh ones. fetchUsersByRoom sends a
 * "28" request and returns whatever is cached at once. LeaderboardHandler later fills the maps
 * from the reply and publishes them.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardManager extends BaseController implements RoomUserMap {

    private Map<String, List<PlayerStats>> primaryLists = new HashMap<>();
    private Map<String, List<PlayerStats>> secondaryLists = new HashMap<>();
    private Map<String, Long> lastUpdateTimes = new HashMap<>();

    public LeaderboardManager(Connection client, EventRegistry registry, TaskDispatcher dispatcher) {
        super(client, registry, dispatcher);
        registry.addRoomHandler("", "28", new LeaderboardHandler(this));
    }

    @Override
    public Map<Integer, List<PlayerStats>> fetchUsersByRoom(String channel) {
        return getLeaderboard(channel, true);
    }

    /**
     * Key 0 holds the primary list and key 1 the secondary list. A game with nothing cached gets
     * empty lists, so the first call for a game returns two empty lists before the reply arrives.
     */
    public Map<Integer, List<PlayerStats>> getLeaderboard(String room, boolean update) {
        if (update) {
            requestLeaderboard(room);
        }
        Map<Integer, List<PlayerStats>> data = new HashMap<>();
        data.put(0, primaryLists.containsKey(room)
                ? primaryLists.get(room) : new ArrayList<>());
        data.put(1, secondaryLists.containsKey(room)
                ? secondaryLists.get(room) : new ArrayList<>());
        return data;
    }

    private void requestLeaderboard(String room) {
        // The last update time from the previous reply is sent back as "lut"; a game never
        // answered sends 0.
        long cached = lastUpdateTimes.containsKey(room) ? lastUpdateTimes.get(room) : 0;
        DataType params = new DataType();
        params.put("game", room);
        params.put("lut", cached);
        connection.send(new ExtensionRequest("28", params));
    }

    public Map<String, List<PlayerStats>> getPrimaryLists() {
        return primaryLists;
    }

    public Map<String, List<PlayerStats>> getSecondaryLists() {
        return secondaryLists;
    }

    public Map<String, Long> getLastUpdateTimes() {
        return lastUpdateTimes;
    }
}
