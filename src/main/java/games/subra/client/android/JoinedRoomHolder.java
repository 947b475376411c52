/*
 * RoomHolder subtype with no added state; only its class distinguishes it.
 */
package games.subra.client.android;

public class JoinedRoomHolder extends RoomHolder {
   public JoinedRoomHolder(PlayerSlot slot) {
      super(slot);
   }
}
