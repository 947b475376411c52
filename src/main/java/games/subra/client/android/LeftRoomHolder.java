/*
 * Another RoomHolder subtype with no added state, told apart from the others only by class.
 */
package games.subra.client.android;

public class LeftRoomHolder extends RoomHolder {
   public LeftRoomHolder(PlayerSlot slot) {
      super(slot);
   }
}
