/*
 * Single-method interface that receives one message text string per call.
 */
package games.subra.client.android;

public interface TextListener {
    void onText(String messageText);
}
