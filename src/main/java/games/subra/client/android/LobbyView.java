package games.subra.client.android;

import java.util.List;

/**
 * Lobby-side view operations: room list, messages, errors and refresh.
 */
public interface LobbyView {
   void showRoomList(ConversationSettings settings);
   void showMessage(String message);
   void showError(String errorText);
   String getCurrentRoom();
   void refresh();
   List<RoomInfo> getRooms();
}
