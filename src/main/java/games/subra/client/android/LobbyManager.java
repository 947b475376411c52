/*
 * Simulates a game table conversation. It keeps a player list with "DemoUser" as leader plus four
 * random players, a set of chat entries, settings defaulting to the "hokm" game, and a
 * TableManager that owns the seats. Players and settings are built before the TableManager, which
 * reads the game from the settings and looks up "DemoUser" among the players. Scheduled tasks add
 * chat lines, add players up to eight, change player data and randomize settings, posting an event
 * for each. TableManager calls startGame when every seat is ready, which creates the engine and
 * marks the conversation connected.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LobbyManager extends MockService implements Conversation {

    private TableManager seats;
    /**
     * A CopyOnWriteArrayList, so loops over players never throw while tasks add or remove entries.
     */
    private List<ThreadInfo> players;
    /**
     * Backed by a ConcurrentHashMap, so getMessageEntries returns entries in no set order.
     */
    private Set<MessageEntry> actions;
    private GameList gameConfig;
    private PacketSender packets;
    private BaseGameController engine;

    private ConversationSettings settings;
    private ThreadInfo leader;
    /**
     * Starts at 1, so the leader's id is "1".
     */
    private int nextId = 1;
    /**
     * Never changed in this class, so getCurrentThread always returns the first player.
     */
    private int turnIndex = 0;

    private boolean running;

    public LobbyManager(TaskDispatcher eventBus, GameList conf, PacketSender packets) {
        super(eventBus);
        gameConfig = conf;
        this.packets = packets;
        actions = Collections.newSetFromMap(new ConcurrentHashMap<MessageEntry, Boolean>());
        initPlayers();
        initSettings();
        startSimulation();
        seats = new TableManager(gameConfig, this, eventBus);
        start();
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public ConversationSettings getSettings() {
        return settings;
    }

    @Override
    public void applySettings(ConversationSettings conversationSettings) {
        // Stores are compared with equals, so a change that keeps the same game leaves the seats
        // as they are.
        boolean changed = !this.settings.getStore().equals(
                conversationSettings.getStore());
        this.settings = conversationSettings;
        // Free up all seats on game change
        if (changed)
            seats.resetSeats();
        // The settings are broadcast whether or not the game changed.
        broadcastSettings();
    }

    private void broadcastSettings() {
        eventBus.post(new SettingsHolder(this.settings));
    }

    @Override
    public ThreadInfo getCurrentThread() {
        return players.get(turnIndex);
    }

    @Override
    public List<ThreadInfo> getThreads() {
        List<ThreadInfo> copy = new ArrayList<>();
        for (ThreadInfo player : players) {
            copy.add(player);
        }

        return copy;
    }

    @Override
    public ThreadInfo findById(String id) {
        for (ThreadInfo player : players) {
            if (player.getId().equals(id)) {
                return player;
            }
        }
        // Returns null when no player matches.
        return null;
    }

    @Override
    public ThreadInfo findThread(String nickName) {
        for (ThreadInfo player : players) {
            if (player.getTitle().equals(nickName)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public ThreadInfo getThread(int index) {
        // findSlot indexes the seat array directly, so index must be below the current game's
        // player count.
        return seats.findSlot(index).getOccupant();
    }

    @Override
    public ThreadInfo getDefaultThread() {
        return leader;
    }

    @Override
    public void removeThread(String id) {
        ThreadInfo participant = findById(id);
        if (participant != null) {
            // The player is removed from the list and announced before the seat is vacated.
            players.remove(participant);
            eventBus.post(new PlayerLeftEvent(participant));
            seats.vacateSeat(participant);
        }
    }

    @Override
    public List<MessageEntry> getMessageEntries() {
        return new ArrayList<>(actions);
    }

    @Override
    public void sendMessage(String message) {
        // Chat sent through this method is always attributed to the leader.
        MessageEntry action = new MessageEntry(leader, message);
        actions.add(action);
        eventBus.post(new EntryHolder(action));
    }

    @Override
    public boolean isConnected() {
        return running;
    }

    @Override
    public GameCallback getCallback() {
        return seats;
    }

    @Override
    public Controller getController() {
        return engine;
    }

    @Override
    public void reset() {
    }

    public void startGame() {
        running = true;
        // Each start creates a new engine and replaces any earlier one.
        engine = GameEngineManager.createEngine(this, eventBus, packets);
        eventBus.post(new GameStartedEvent());
    }

    public void endGame() {
        running = false;
        eventBus.post(new GameEndedEvent());
    }

    private void initPlayers() {
        players = new CopyOnWriteArrayList<>();
        TextRotator tr = TextRotator.getInstance();

        // Create me as the leader!
        leader = new ThreadInfo(String.valueOf(nextId++), "DemoUser",
            String.valueOf(random.nextInt(10)), random.nextInt(100), true, true, 0);
        players.add(leader);

        for (int i=0; i<4; i++) {
            players.add(new ThreadInfo(String.valueOf(nextId++),
                tr.nextName(), String.valueOf(random.nextInt(10)),
                random.nextInt(100), false, false, -1));
        }
    }

    private void initSettings() {
        settings = new ConversationSettings();
        // The game list must contain "hokm".
        settings.setStore(gameConfig.findByName("hokm"));
        for (GameParam param : settings.getStore().getVariables())
            settings.getMembers().add(param.getDefaultValue());
        settings.setEnabled(true);
        settings.setLevel(24);
    }

    protected ThreadInfo randomPlayer() {
        // Protected so TableManager can pick a random player for its own simulation.
        return players.get(random.nextInt(players.size()));
    }

    /**
     * A simple sample simulation of conversation participation
     */
    private void startSimulation() {

        schedule(new Runnable() {
            @Override
            public void run() {
                MessageEntry action =
                    new MessageEntry(
                            randomPlayer(),
                        TextRotator.getInstance().nextLine()
                    );
                actions.add(action);
                eventBus.post(new EntryHolder(action));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                // Players are added only while fewer than eight are present.
                if (players.size() < 8) {
                    ThreadInfo player = new ThreadInfo(String.valueOf(nextId++),
                            TextRotator.getInstance().nextName(),
                            String.valueOf(random.nextInt(10)), random.nextInt(100),
                            false, false, -1);
                    players.add(player);
                    eventBus.post(new PlayerJoinedEvent(player));
                }
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                ThreadInfo player = randomPlayer();
                player.setPreview(String.valueOf(random.nextInt(10)));
                player.setUnread(random.nextInt(1000));
                eventBus.post(new PlayerUpdatedEvent(player));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                // Enabled is randomized, and level is drawn from 0 to 99.
                settings.setEnabled(random.nextBoolean());
                settings.setLevel(random.nextInt(100));
                eventBus.post(new SettingsHolder(settings));
            }
        });

    }

}
