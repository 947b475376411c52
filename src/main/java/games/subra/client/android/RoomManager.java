package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class RoomManager extends BaseController implements Conversation {

    private List<MessageEntry> messages;
    private RoomController roomEvents;
    private GameList session;
    private GameEngineManager gameController;
    private boolean leftRoom;

    /**
     * Builds the room event and game engine controllers, which register their own handlers on the
     * same registry.
     */
    public RoomManager(Client client, EventRegistry registry, TaskDispatcher dispatcher,
                       GameList gameList) {
        super(client, registry, dispatcher);
        this.session = gameList;
        this.roomEvents = new RoomController(client, registry, dispatcher);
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
     * leave() clears this at once, before the server confirms; setLeftRoom can restore it.
     */
    @Override
    public boolean isInRoom() {
        return connection.getRoom() != null && !leftRoom;
    }

    @Override
    public ConversationSettings getSettings() {
        return RoomMapper.toRoomSettings(connection.getRoom(), session);
    }

    @Override
    public void applySettings(ConversationSettings config) {
        connection.send(new GameRequest("1.10", RoomMapper.
                toParams(config), currentRoom()));
    }

    /**
     * Finds the member whose name equals the current room's display name.
     */
    @Override
    public ThreadInfo getSelf() {
        return getMemberByName(currentRoom().getDisplayName());
    }

    @Override
    public List<ThreadInfo> getMembers() {
        List<ThreadInfo> list = new ArrayList<>();
        for (Channel user : currentRoom().getChannels()) {
            list.add(PlayerMapper.toPlayerInfo(user));
        }
        return list;
    }

    @Override
    public ThreadInfo getMemberById(String s) {
        return PlayerMapper.toPlayerInfo(currentRoom().getChannel(s));
    }

    /**
     * Returns the first match. With no match, PlayerMapper gives ThreadInfo.EMPTY.
     */
    @Override
    public ThreadInfo getMemberByName(String s) {
        Channel match = null;
        for (Channel user : currentRoom().getChannels()) {
            if (user.getParam("name").getString().equals(s)) {
                match = user;
                break;
            }
        }
        return PlayerMapper.toPlayerInfo(match);
    }

    /**
     * The argument is zero-based and getCount is one-based: position 0 matches the user with count
     * 1.
     */
    @Override
    public ThreadInfo getMemberByPosition(int i) {
        Channel match = null;
        for (Channel user : currentRoom().getChannels()) {
            if (user.getCount() == i + 1) {
                match = user;
                break;
            }
        }
        return PlayerMapper.toPlayerInfo(match);
    }

    /**
     * Returns ThreadInfo.EMPTY when the connection has no self.
     */
    @Override
    public ThreadInfo getHost() {
        return connection.getSelf() != null
                ? getMemberById(connection.getSelf().getName()) : ThreadInfo.EMPTY;
    }

    @Override
    public void setRole(String s) {
        DataObject params = new DataObject();
        params.put("un", s);
        connection.send(new GameRequest("1.11", params, currentRoom()));
    }

    @Override
    public List<MessageEntry> getMessages() {
        return messages;
    }

    /**
     * The profanity check runs locally and is sent as a flag; the message is sent either way.
     */
    @Override
    public void sendMessage(String text) {
        DataObject params = new DataObject();
        params.put("msg", text);
        params.put("isBad", ProfanityFilter.containsProfanity(text));
        connection.send(new GameRequest("1.18", params, currentRoom()));
    }

    @Override
    public boolean isStarted() {
        return connection.getRoom() != null && connection.getRoom().hasProperty("started");
    }

    @Override
    public RoomEvents getEvents() {
        return roomEvents;
    }

    @Override
    public GameController getGameController() {
        return gameController.getEngine();
    }

    /**
     * The flag is set before the request, so isInRoom turns false immediately.
     */
    @Override
    public void leave() {
        leftRoom = true;
        connection.send(new LeaveRoomRequest());
    }

    /**
     * With no room, returns a placeholder Identity so the callers above never dereference null.
     */
    private Member currentRoom() {
        return connection.getRoom() != null ? connection.getRoom() : new Identity(0, "");
    }

    public GameList getSession() {
        return session;
    }

    public void setLeftRoom(boolean leftRoom) {
        this.leftRoom = leftRoom;
    }
}
