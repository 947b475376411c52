/*
 * Base wrapper around one final PlayerSlot, extended by the joined, left and spectator holders.
 */
package games.subra.client.android;

public class RoomHolder {
   private final PlayerSlot slot;

   public RoomHolder(PlayerSlot slot) {
      this.slot = slot;
   }

   public PlayerSlot getSlot() {
      return this.slot;
   }
}
