package games.subra.client.android;

public class ServiceHub implements ServiceLocator {
    private final TaskDispatcher taskDispatcher;
    private final GameList cache;
    private final Toggle viewCallback;
    private final MessageSender roomView;
    private final SessionData sessionData;
    private final ContactDao gameView;
    private final ContactStore lobbyState;
    private final LobbyView lobbyView;
    private final RoomUserMap roomUserMap;
    private final Conversation subscriptionView;
    private final RoomListView roomListView;
    private final ExtensionListener extensionListener;
    private final PreferenceStore roomEvents;
    private final ErrorListener errorListener;
    private final TextListener textListener;
    private final Session session;

    /**
     * Builds every controller once; all share one Connection, one ConnectionEventHandler and the
     * same taskDispatcher.
     */
    public ServiceHub(TaskDispatcher taskDispatcher, CombinedListener dal, TaskScheduler taskScheduler) {
        // Assigned before the bus is built, since ThreadExecutor reads this field whenever it runs
        // a task.
        this.taskDispatcher = taskDispatcher;
        // One GameList instance is shared by UserProfileController, LobbyRoomsController and
        // RoomManager, so all three see the same data.
        this.cache = new GameList();

        final Connection eventBus = new SocketConnection(false, new ThreadExecutor());
        eventBus.setDebug(false);

        // Must exist before the controllers below, which each take it; its constructor registers
        // it on the bus for connection, room and buddy events.
        ConnectionEventHandler coreEventHandler = new ConnectionEventHandler(eventBus, taskDispatcher);

        // Only this controller receives the taskScheduler.
        this.viewCallback = new ReconnectController(eventBus, coreEventHandler, taskDispatcher, taskScheduler);
        // dal reaches only LoginFlow and BuddyManager.
        this.roomView = new LoginFlow(eventBus, taskDispatcher, coreEventHandler, dal);
        this.sessionData = new UserProfileController(eventBus, coreEventHandler, taskDispatcher, cache);
        this.gameView = new BuddyManager(eventBus, coreEventHandler, taskDispatcher, dal);
        this.lobbyState = new NameListController(eventBus, coreEventHandler, taskDispatcher);
        this.lobbyView = new LobbyRoomsController(eventBus, coreEventHandler, taskDispatcher, cache);
        this.roomUserMap = new LeaderboardManager(eventBus, coreEventHandler, taskDispatcher);
        this.subscriptionView = new RoomManager(eventBus, coreEventHandler, taskDispatcher, cache);
        this.roomListView = new PlanController(eventBus, coreEventHandler, taskDispatcher);
        this.extensionListener = new ModerationRequestSender(eventBus, coreEventHandler, taskDispatcher);
        this.roomEvents = new IgnoreController(eventBus, coreEventHandler, taskDispatcher);
        this.errorListener = new GameAccessController(eventBus, coreEventHandler, taskDispatcher);
        this.textListener = new TransferController(eventBus, coreEventHandler, taskDispatcher);
        this.session = new Session() {
            @Override
            public boolean isLoggedIn() {
                return eventBus.getMySelf() != null && "Subra".equals(eventBus.getZone());
            }

            @Override
            public boolean isOnline() {
                return eventBus.isConnected();
            }

            @Override
            public String getUsername() {
                return eventBus.getMySelf().getName();
            }
        };

    }

    /**
     * All fields are final, so each getter returns the same instance for the hub's lifetime.
     */
    @Override
    public TaskDispatcher getDispatcher() {
        return taskDispatcher;
    }

    @Override
    public GameList getGameList() {
        return cache;
    }

    @Override
    public Toggle getToggle() {
        return viewCallback;
    }

    @Override
    public MessageSender getMessageSender() {
        return roomView;
    }

    @Override
    public SessionData getSessionData() {
        return sessionData;
    }

    @Override
    public ContactDao getContactDao() {
        return gameView;
    }

    @Override
    public ContactStore getContactStore() {
        return lobbyState;
    }

    @Override
    public LobbyView getLobbyView() {
        return lobbyView;
    }

    @Override
    public Conversation getConversation() {
        return subscriptionView;
    }

    @Override
    public ExtensionListener getExtensionListener() {
        return extensionListener;
    }

    @Override
    public PreferenceStore getPreferenceStore() {
        return roomEvents;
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
     * Inner class so it can forward each Runnable to the outer taskDispatcher.
     */
    private class ThreadExecutor implements TaskExecutor {
        @Override
        public void execute(Runnable r) {
            taskDispatcher.execute(r);
        }
    }
}
