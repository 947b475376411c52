/*
 * Simulates a room list for one game. subscribeGroup stores the game name, builds five fixed rooms
 * whose parameter values and levels are drawn from that game's definition, posts the name and
 * starts the scheduler; unsubscribeGroup stops it. Five scheduled tasks change the rank, name,
 * level and parameter values of rooms 0 and 2 and post RoomFocus for the changed room. joinRoom
 * and createRoom post RoomJoinedEvent without using their arguments.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

/**
 * members stays null until subscribeGroup, and the simulation uses indexes 0 and 2, so at least three
 * members are needed.
 */
public class RosterManager extends MockService implements LobbyView {

    /**
     * Null until subscribeGroup, and used as the lookup key for the game's parameters.
     */
    private String gameName;
    private List<RoomInfo> members;
    private GameList gameList;

    public RosterManager(TaskDispatcher eventBus, GameList gameList) {
        super(eventBus);
        this.gameList = gameList;
        // Tasks are scheduled here but run only after start() in subscribeGroup, once members exists.
        startSimulation();
    }

    @Override
    public String getGroupId() {
        return gameName;
    }

    @Override
    public void subscribeGroup(String gameName) {
        // gameName must be set before initMembers, because randomScores and randomLevel look up
        // the game by this name.
        this.gameName = gameName;
        initMembers();
        eventBus.post(new TextHolder(gameName));
        start();
    }

    @Override
    public void unsubscribeGroup() {
        // Stops the scheduled updates; members and gameName are kept.
        stop();
    }

    @Override
    public void joinRoom(String roomName) {
        eventBus.post(new RoomJoinedEvent());
    }

    @Override
    public void createRoom(ConversationSettings conversationSettings) {
        eventBus.post(new RoomJoinedEvent());
    }

    @Override
    public List<RoomInfo> getRooms() {
        // Returns the live list, which is null before subscribeGroup.
        return members;
    }

    private void initMembers() {
        members = new ArrayList<>();
        // Each room gets a random "0" to "9" string, a fixed fourth value, fresh parameter values
        // and a level.
        members.add(new RoomInfo(1, "حسن", String.valueOf(random.nextInt(10)), 10,
                randomScores(), randomLevel()));
        members.add(new RoomInfo(2, "اکبر", String.valueOf(random.nextInt(10)), 0,
                randomScores(), randomLevel()));
        members.add(new RoomInfo(3, "رضا", String.valueOf(random.nextInt(10)), 0,
                randomScores(), randomLevel()));
        members.add(new RoomInfo(4, "اسکندر", String.valueOf(random.nextInt(10)), 6,
                randomScores(), randomLevel()));
        members.add(new RoomInfo(5, "بیژن", String.valueOf(random.nextInt(10)), 2,
                randomScores(), randomLevel()));
    }

    /**
     * A simple sample simulation of room updates
     */
    private void startSimulation() {

        schedule(new Runnable() {
            @Override
            public void run() {
                // Room 2's rank is set to 1 here and to 3 in a later task.
                members.get(2).setRank(1);
                eventBus.post(new RoomFocus(members.get(2)));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                // Room 0's level becomes 7, and its parameter values are redrawn.
                members.get(0).setLevel(7);
                refreshValues(members.get(0));
                eventBus.post(new RoomFocus(members.get(0)));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                members.get(2).setRoomName("محمد");
                eventBus.post(new RoomFocus(members.get(2)));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                // Room 0's level becomes 10, with another fresh set of parameter values.
                members.get(0).setLevel(10);
                refreshValues(members.get(0));
                eventBus.post(new RoomFocus(members.get(0)));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                members.get(2).setRank(3);
                eventBus.post(new RoomFocus(members.get(2)));
            }
        });

    }

    /**
     * Each variable gets a value from min to max inclusive. For example, min 2 and max 5 gives 2 +
     * nextInt(4), so 2 to 5. If max is below min, nextInt throws.
     */
    private List<Integer> randomScores() {
        List<Integer> result = new ArrayList<>();
        for (GameParam variable : gameList.findByName(gameName).getVariables()) {
            int min = variable.getMin();
            result.add(min+random.nextInt(variable.getMax()-variable.getMin()+1));
        }
        return result;
    }

    private void refreshValues(RoomInfo roomInfo) {
        List<Integer> values = randomScores();
        // Cleared and refilled in place, so the list object the room already holds keeps its
        // identity.
        roomInfo.getParamValues().clear();
        roomInfo.getParamValues().addAll(values);
    }

    private int randomLevel() {
        // The level runs from 0 to the player count inclusive. For example, 4 players gives
        // nextInt(5), so 0 to 4.
        return random.nextInt(gameList.findByName(gameName).getPlayerCount()+1);
    }

}
