/*
 * Single access point that returns each client service, from the task dispatcher and contact
 * services to conversation, listeners and session. Each getter returns one collaborator type.
 */
package games.subra.client.android;

public interface ServiceLocator {
    TaskDispatcher getDispatcher();

    GameList getGameList();

    Toggle getToggle();

    MessageSender getMessageSender();

    ContactDao getContactDao();

    ContactStore getContactStore();

    LobbyView getLobbyView();

    SessionData getSessionData();

    RoomListView getRoomListView();

    RoomUserMap getRoomUserMap();

    Conversation getConversation();

    ExtensionListener getExtensionListener();

    PreferenceStore getPreferenceStore();

    ErrorListener getErrorListener();

    TextListener getTextListener();

    Session getSession();
}
