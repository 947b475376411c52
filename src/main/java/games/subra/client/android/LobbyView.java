package games.subra.client.android;

import java.util.List;

/**
 * Lobby operations: create a room, follow a game's room group, join a room, list the group's rooms.
 */
public interface LobbyView {
   void createRoom(ConversationSettings settings);
   void subscribeGroup(String gameName);
   void joinRoom(String roomName);
   String getGroupId();
   void unsubscribeGroup();
   List<RoomInfo> getRooms();
}
