/*
 * Presents the connection's last joined room as a Conversation: settings, users, chat and the game
 * controller. It builds a RoomController and a GameEngineManager bound to itself and registers the
 * room's event handlers. Reads always go to the current last joined room, mapped through
 * RoomMapper and PlayerMapper. Actions are sent as "1.x" extension requests. The leftRoom flag,
 * set by reset and cleared through setLeftRoom, makes isReady report false while a room is still
 * joined.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class RoomManager extends BaseController implements Conversation {

    private List<MessageEntry> messages;
    private RoomController roomController;
    private GameList gameList;
    private GameEngineManager gameController;
    private boolean leftRoom;

    public RoomManager(Connection client, EventRegistry registry, TaskDispatcher dispatcher,
                       GameList gameList) {
        super(client, registry, dispatcher);
        this.gameList = gameList;
        this.roomController = new RoomController(client, registry, dispatcher);
        // Passing this makes the engine manager read game settings and players through this
        // object.
        this.gameController = new GameEngineManager(client, registry, dispatcher, this);
        messages = new ArrayList<>();
        registry.addHandler("roomJoinError", new ErrorHandler(this))
                .addSubscription(RoomScope.Room)
                .addHandler("roomJoin", new JoinRoomHandler(this))
                .addHandler("roomNameChange", new SameRoomHandler(this))
                .addHandler("roomVariablesUpdate", new RoomVarsHandler(this))
                .addHandler("userEnterRoom", new UserJoinHandler(this))
                .addHandler("userExitRoom", new UserLeaveHandler(this))
                .addHandler("userVariablesUpdate", new UserRefreshHandler(this))
                .addRoomHandler("1", "18", new ChatHandler(this))
                .addRoomHandler("1", "11", new ResetHandler(this));
    }

    /**
     * reset() clears this at once, before the server confirms; setLeftRoom can restore it.
     */
    @Override
    public boolean isReady() {
        return connection.getLastJoinedRoom() != null && !leftRoom;
    }

    @Override
    public ConversationSettings getSettings() {
        // Settings are rebuilt from the room properties on each call; with no room, RoomMapper
        // returns an unfilled ConversationSettings.
        return RoomMapper.toRoomSettings(connection.getLastJoinedRoom(), gameList);
    }

    @Override
    public void applySettings(ConversationSettings config) {
        connection.send(new ExtensionRequest("1.10", RoomMapper.
                toParams(config), currentRoom()));
    }

    @Override
    public ThreadInfo getDefaultThread() {
        // The default thread is the user whose "name" variable equals the room's display name.
        return findThread(currentRoom().getDisplayName());
    }

    @Override
    public List<ThreadInfo> getThreads() {
        List<ThreadInfo> list = new ArrayList<>();
        // Users are mapped in the order the room lists them.
        for (Channel user : currentRoom().getChannels()) {
            list.add(PlayerMapper.toPlayerInfo(user));
        }
        return list;
    }

    @Override
    public ThreadInfo findById(String s) {
        return PlayerMapper.toPlayerInfo(currentRoom().getChannel(s));
    }

    @Override
    public ThreadInfo findThread(String s) {
        // The first user with a matching name wins; with no match, null maps to ThreadInfo.EMPTY.
        Channel match = null;
        for (Channel user : currentRoom().getChannels()) {
            if (user.getParam("name").asString().equals(s)) {
                match = user;
                break;
            }
        }
        return PlayerMapper.toPlayerInfo(match);
    }

    @Override
    public ThreadInfo getThread(int i) {
        Channel match = null;
        for (Channel user : currentRoom().getChannels()) {
            // Seat i matches player id i + 1, so seat 0 is player id 1, mirroring the shift in
            // PlayerMapper.
            if (user.getPlayerId() == i + 1) {
                match = user;
                break;
            }
        }
        return PlayerMapper.toPlayerInfo(match);
    }

    @Override
    public ThreadInfo getCurrentThread() {
        // The own user is looked up by name in the current room; with no own user the result is
        // ThreadInfo.EMPTY.
        return connection.getMySelf() != null
                ? findById(connection.getMySelf().getName()) : ThreadInfo.EMPTY;
    }

    @Override
    public void removeThread(String s) {
        DataType params = new DataType();
        params.put("un", s);
        // Sent under "1.11", the same command number this class handles through ResetHandler.
        connection.send(new ExtensionRequest("1.11", params, currentRoom()));
    }

    @Override
    public List<MessageEntry> getMessageEntries() {
        return messages;
    }

    @Override
    public void sendMessage(String text) {
        DataType params = new DataType();
        params.put("msg", text);
        // The profanity check runs locally and is sent as "isBad" next to the unchanged text.
        params.put("isBad", ProfanityFilter.containsProfanity(text));
        connection.send(new ExtensionRequest("1.18", params, currentRoom()));
    }

    @Override
    public boolean isConnected() {
        // Requires the room property "started", the same property RoomStateHandler watches for
        // game start and end.
        return connection.getLastJoinedRoom() != null && connection.getLastJoinedRoom().hasProperty("started");
    }

    @Override
    public GameCallback getCallback() {
        return roomController;
    }

    @Override
    public Controller getController() {
        // getEngine makes an engine on first access, so this does not return null.
        return gameController.getEngine();
    }

    /**
     * The flag is set before the request, so isReady turns false immediately.
     */
    @Override
    public void reset() {
        leftRoom = true;
        connection.send(new LeaveRoomRequest());
    }

    private Member currentRoom() {
        // With no joined room, a new Identity(0, "") is used, so callers get an object instead of
        // null; requests then target that object.
        return connection.getLastJoinedRoom() != null ? connection.getLastJoinedRoom() : new Identity(0, "");
    }

    public GameList getGameList() {
        return gameList;
    }

    public void setLeftRoom(boolean leftRoom) {
        // Clears or sets the flag reset raises, letting isReady report true again while a room is
        // joined.
        this.leftRoom = leftRoom;
    }
}
