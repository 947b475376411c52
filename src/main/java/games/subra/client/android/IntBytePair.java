/*
 * Pairs an int id with a byte code; both are set only by the constructor.
 */
package games.subra.client.android;

public class IntBytePair {
   private int id;
   private byte code;

   public IntBytePair(int id, byte code) {
      this.id = id;
      this.code = code;
   }

   public int getId() {
      return id;
   }

   public byte getCode() {
      return this.code;
   }
}
