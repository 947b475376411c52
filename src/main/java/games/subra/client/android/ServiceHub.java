/*
 * Service locator that wires the client around a single socket connection. It creates the
 * connection and one ConnectionEventHandler on it, then builds each controller with that
 * connection, that handler and the task dispatcher, and hands them out through getters. The
 * connection receives ThreadExecutor, whose execute passes each Runnable to the same task
 * dispatcher. An anonymous Session reads login and online state straight from the connection.
 */
package games.subra.client.android;

public class ServiceHub implements ServiceLocator {
    private final TaskDispatcher taskDispatcher;
    private final GameList gameList;
    private final Toggle toggle;
    private final MessageSender messageSender;
    private final SessionData sessionData;
    private final ContactDao contactDao;
    private final ContactStore contactStore;
    private final LobbyView lobbyView;
    private final RoomUserMap roomUserMap;
    private final Conversation conversation;
    private final RoomListView roomListView;
    private final ExtensionListener extensionListener;
    private final PreferenceStore preferenceStore;
    private final ErrorListener errorListener;
    private final TextListener textListener;
    private final Session session;

    /**
     * Builds every controller once; all share one Connection, one ConnectionEventHandler and the
     * same taskDispatcher.
     */
    public ServiceHub(TaskDispatcher taskDispatcher, CombinedListener dal, TaskScheduler taskScheduler) {
        this.taskDispatcher = taskDispatcher;
        this.gameList = new GameList();

        // ThreadExecutor is an inner class that reads the taskDispatcher field, which the first
        // statement of the constructor has already set.
        final Connection connection = new SocketConnection(false, new ThreadExecutor());
        connection.setDebug(false);

        // Built before the controllers because every controller below receives it; it subscribes
        // itself to the bus in its own constructor.
        ConnectionEventHandler coreEventHandler = new ConnectionEventHandler(connection, taskDispatcher);

        // Only this controller takes taskScheduler; LoginFlow and BuddyManager are the only ones
        // given the CombinedListener.
        this.toggle = new ReconnectController(connection, coreEventHandler, taskDispatcher, taskScheduler);
        this.messageSender = new LoginFlow(connection, taskDispatcher, coreEventHandler, dal);
        // UserProfileController, LobbyRoomsController and RoomManager share the one gameList
        // created above.
        this.sessionData = new UserProfileController(connection, coreEventHandler, taskDispatcher, gameList);
        this.contactDao = new BuddyManager(connection, coreEventHandler, taskDispatcher, dal);
        this.contactStore = new NameListController(connection, coreEventHandler, taskDispatcher);
        this.lobbyView = new LobbyRoomsController(connection, coreEventHandler, taskDispatcher, gameList);
        this.roomUserMap = new LeaderboardManager(connection, coreEventHandler, taskDispatcher);
        this.conversation = new RoomManager(connection, coreEventHandler, taskDispatcher, gameList);
        this.roomListView = new PlanController(connection, coreEventHandler, taskDispatcher);
        this.extensionListener = new ModerationRequestSender(connection, coreEventHandler, taskDispatcher);
        this.preferenceStore = new IgnoreController(connection, coreEventHandler, taskDispatcher);
        this.errorListener = new GameAccessController(connection, coreEventHandler, taskDispatcher);
        this.textListener = new TransferController(connection, coreEventHandler, taskDispatcher);
        // Session methods query the connection on each call and hold no state of their own.
        this.session = new Session() {
            @Override
            public boolean isLoggedIn() {
                // Logged in means a self user exists and the zone is exactly "Subra"; comparing
                // from the literal keeps a null zone from throwing.
                return connection.getMySelf() != null && "Subra".equals(connection.getZone());
            }

            @Override
            public boolean isOnline() {
                return connection.isConnected();
            }

            @Override
            public String getUsername() {
                // Call this only when isLoggedIn is true; with no self user, this dereferences
                // null.
                return connection.getMySelf().getName();
            }
        };

    }

    /**
     * Getters return the instances built in the constructor, so every call yields the same object.
     */
    @Override
    public TaskDispatcher getDispatcher() {
        return taskDispatcher;
    }

    @Override
    public GameList getGameList() {
        return gameList;
    }

    @Override
    public Toggle getToggle() {
        return toggle;
    }

    @Override
    public MessageSender getMessageSender() {
        return messageSender;
    }

    @Override
    public SessionData getSessionData() {
        return sessionData;
    }

    @Override
    public ContactDao getContactDao() {
        return contactDao;
    }

    @Override
    public ContactStore getContactStore() {
        return contactStore;
    }

    @Override
    public LobbyView getLobbyView() {
        return lobbyView;
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public ExtensionListener getExtensionListener() {
        return extensionListener;
    }

    @Override
    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }

    @Override
    public ErrorListener getErrorListener() { return errorListener; }

    @Override
    public TextListener getTextListener() { return textListener; }

    @Override
    public RoomUserMap getRoomUserMap() { return roomUserMap; }

    @Override
    public RoomListView getRoomListView() { return roomListView; }

    @Override
    public Session getSession() { return session; }

    /**
     * Bridge handed to SocketConnection: each Runnable it receives goes to taskDispatcher.execute.
     */
    private class ThreadExecutor implements TaskExecutor {
        @Override
        public void execute(Runnable r) {
            taskDispatcher.execute(r);
        }
    }
}
