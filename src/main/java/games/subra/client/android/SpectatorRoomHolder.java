/*
 * Third RoomHolder subtype, adding no state; only its class marks it.
 */
package games.subra.client.android;

public class SpectatorRoomHolder extends RoomHolder {
   public SpectatorRoomHolder(PlayerSlot slot) {
      super(slot);
   }
}
