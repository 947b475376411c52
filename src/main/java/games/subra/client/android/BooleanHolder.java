/*
 * Wraps one boolean flag, fixed at construction, for passing as an object.
 */
package games.subra.client.android;

public class BooleanHolder {
   private boolean flag;

   public BooleanHolder(boolean flag) {
      this.flag = flag;
   }

   public boolean getFlag() {
      return this.flag;
   }
}
