/*
 * Builds one offline object graph whose services are created once in the constructor around the
 * shared dispatcher and game list. Every getter returns the same instance on each call. The
 * conversation object also receives the Unsimulated instance as its third argument. The class is
 * its own Session, so getSession returns this and the username is read from the session data
 * object. Callers must cope with the nulls that getToggle and getPreferenceStore return.
 */
package games.subra.client.android;

/**
 * The services of the built-in simulation, which needs no server: each getter hands out the
 * simulated counterpart of what ServiceHub builds. The session is always online and logged in as
 * DemoUser. Keep-alive and the ignore list are not simulated, so their getters return null;
 * moderation, profile lookup, the transfer code and game moves are not simulated either, but screens
 * reach them, so they get Unsimulated: no moderator, and what is sent goes nowhere.
 */
public class DemoServices implements ServiceLocator, Session {
    private final TaskDispatcher dispatcher;
    private final GameList gameList;
    private final MessageSender messageSender;
    private final ContactDao contactDao;
    private final ContactStore contactStore;
    private final LobbyView lobbyView;
    private final SessionData sessionData;
    private final RoomListView roomListView;
    private final RoomUserMap roomUserMap;
    private final Conversation conversation;
    private final Unsimulated unsimulated = new Unsimulated();

    /**
     * gameList is assigned before the roster, profile and lobby objects because each of their
     * constructors is given it.
     */
    public DemoServices(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.gameList = new GameList();
        this.messageSender = new AuthHandler(dispatcher);
        this.contactDao = new ContactManager(dispatcher);
        this.contactStore = new NullContactStore();
        this.lobbyView = new RosterManager(dispatcher, gameList);
        this.sessionData = new ProfileManager(dispatcher, gameList);
        this.roomListView = new StoreManager(dispatcher);
        this.roomUserMap = new ItemListHolder(dispatcher);
        this.conversation = new LobbyManager(dispatcher, gameList, unsimulated);
    }

    @Override
    public TaskDispatcher getDispatcher() { return dispatcher; }

    @Override
    public GameList getGameList() { return gameList; }

    @Override
    public Toggle getToggle() { return null; }

    @Override
    public MessageSender getMessageSender() { return messageSender; }

    @Override
    public ContactDao getContactDao() { return contactDao; }

    @Override
    public ContactStore getContactStore() { return contactStore; }

    @Override
    public LobbyView getLobbyView() { return lobbyView; }

    @Override
    public SessionData getSessionData() { return sessionData; }

    @Override
    public RoomListView getRoomListView() { return roomListView; }

    @Override
    public RoomUserMap getRoomUserMap() { return roomUserMap; }

    @Override
    public Conversation getConversation() { return conversation; }

    @Override
    public ExtensionListener getExtensionListener() { return unsimulated; }

    @Override
    public PreferenceStore getPreferenceStore() { return null; }

    @Override
    public ErrorListener getErrorListener() { return unsimulated; }

    @Override
    public TextListener getTextListener() { return unsimulated; }

    @Override
    public Session getSession() { return this; }

    /**
     * Fixed answers, so callers that check them always see a live, logged-in session.
     */
    @Override
    public boolean isLoggedIn() { return true; }

    @Override
    public boolean isOnline() { return true; }

    /**
     * Delegates on every call, so the name always matches what the session data currently reports.
     */
    @Override
    public String getUsername() { return sessionData.getUsername(); }

    /**
     * One no-op object serves four interfaces. Every void method discards its arguments and
     * isModerator is always false, so reports, bans, profile requests, text and packet sends all
     * do nothing.
     */
    private static class Unsimulated implements ExtensionListener, ErrorListener, TextListener, PacketSender {
        @Override
        public void report(String userName, UserFlags flags) { }

        @Override
        public boolean isModerator() { return false; }

        @Override
        public void banImage(String userName) { }

        @Override
        public void banNickname(String userName) { }

        @Override
        public void showProfile(String userName, String game) { }

        @Override
        public void onText(String text) { }

        @Override
        public void sendPacket(int slot, int id, byte[] data) { }

        @Override
        public void sendSlotEnabled(int slot, boolean done) { }

        @Override
        public void send(Object eventObject) { }

        @Override
        public void sendSlotSelected(int slot, boolean skipped) { }
    }
}
