/*
 * Two scopes; EventDispatcher.addSubscription builds a LeaveRoomHandler only for Room.
 */
package games.subra.client.android;

public enum RoomScope {
    Lobby,
    Room
}
