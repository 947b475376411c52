/*
 * Callback that receives each bus event routed to it by type.
 */
package games.subra.client.android;

public interface EventListener {
    void onEvent(BusEvent event);
}
