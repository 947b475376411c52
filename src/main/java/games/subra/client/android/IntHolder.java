/*
 * Wraps one final int value so it can be passed as an object.
 */
package games.subra.client.android;

public class IntHolder {
   private final int value;

   public IntHolder(int value) {
      this.value = value;
   }

   public int getValue() {
      return value;
   }
}
