/*
 * Registration methods each return a registry, so calls can be chained or scoped.
 */
package games.subra.client.android;

public interface EventRegistry {
    EventRegistry addSubscription(RoomScope scope);
    EventRegistry addHandler(String key, EventListener h);
    EventRegistry addRoomHandler(String key, String varKey, RoomVariableListener h);
    EventRegistry removeHandler(String key, EventListener h);
}
