/*
 * Backs the lobby view by sending subscribe, unsubscribe, join and create-room requests, and by
 * turning the connection's rooms into RoomInfo views. RoomGroupSubscribeHandler stores the group
 * id here once the server confirms a subscription. getCurrentGroup then resolves that id in the
 * game list, so each room view can read that game type's variables.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class LobbyRoomsController extends BaseController implements LobbyView
{
    /**
     * Null until a roomGroupSubscribe event arrives; unsubscribeGroup and getCurrentGroup use
     * whatever value is stored here.
     */
    private String groupId;
    private GameList roomStore;
    
    public LobbyRoomsController(final Connection connection, final EventRegistry registry, final TaskDispatcher dispatcher, final GameList roomStore) {
        super(connection, registry, dispatcher);
        this.roomStore = roomStore;
        // one handler serves every kind of room change
        final RoomUpdateHandler updateHandler = new RoomUpdateHandler(this);
        registry.addSubscription(RoomScope.Lobby).addHandler("roomGroupSubscribe", new RoomGroupSubscribeHandler(this)).addHandler("roomAdd", new RoomAddHandler(this)).addHandler("roomRemove", new RoomRemoveHandler(this)).addHandler("roomNameChange", updateHandler).addHandler("roomVariablesUpdate", updateHandler).addHandler("userCountChange", updateHandler);
    }

    @Override
    public void subscribeGroup(final String group) {
        this.connection.send(new SubscribeGroupRequest(group));
    }
    
    @Override
    public void unsubscribeGroup() {
        // Unsubscribes the group the server last confirmed, which is not necessarily the one last
        // passed to subscribeGroup.
        this.connection.send(new UnsubscribeGroupRequest(this.groupId));
    }
    
    @Override
    public void joinRoom(final String roomName) {
        // Sends the id of the last joined room when there is one, else null, together with an
        // empty string and true.
        this.connection.send(new JoinRoomRequest(roomName, "", (this.connection.getLastJoinedRoom() != null) ? Integer.valueOf(this.connection.getLastJoinedRoom().getId()) : null, true));
    }
    
    @Override
    public void createRoom(final ConversationSettings settings) {
        this.connection.send(new ExtensionRequest("5", RoomMapper.toParams(settings)));
    }
    
    @Override
    public List<RoomInfo> getRooms() {
        final List<Member> rooms = this.connection.getRoomList();
        final ArrayList<RoomInfo> list = new ArrayList<RoomInfo>();
        for (int i = 0; i < rooms.size(); ++i) {
            list.add(RoomViewFactory.create(rooms.get(i), this.getCurrentGroup()));
        }
        return list;
    }
    
    public GameList getRoomStore() {
        return this.roomStore;
    }
    
    @Override
    public String getGroupId() {
        return this.groupId;
    }
    
    public void setGroupId(final String groupId) {
        this.groupId = groupId;
    }
    
    public GameType getCurrentGroup() {
        return this.roomStore.findByName(this.groupId);
    }
}
