/*
 * Wraps one String set at construction, with a getter and no setter.
 */
package games.subra.client.android;

public class TextHolder {
   private String text;

   public TextHolder(String text) {
      this.text = text;
   }
   public String getText() {
      return text;
   }

}
