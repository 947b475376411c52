/*
 * An event class with no state, so instances differ only by type.
 */
package games.subra.client.android;

public class RoomJoinedEvent {
}
