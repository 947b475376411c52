/*
 * Keeps this module's listener on the connection for "roomJoin" and "userExitRoom" from
 * construction onward. subscribeAll and unsubscribeAll then add or remove the same listener on
 * eventBus for every other event name in the inherited handlers map.
 */
package games.subra.client.android;

public class EventSubscriber2<State> extends BaseModule<State> {

    private boolean subscribed;

    public EventSubscriber2(Connection client, TaskDispatcher dispatcher) {
        super(client, dispatcher);
        subscribed = false;
        client.addEventListener("roomJoin", this);
        client.addEventListener("userExitRoom", this);
    }

    @Override
    public void subscribeAll() {
        subscribeEvents();
    }

    @Override
    public void unsubscribeAll() {
        unsubscribeEvents();
    }

    private void subscribeEvents() {
        for (String eventName : handlers.keySet()) {
            // The two names the constructor put on the connection are skipped, so they are never
            // added to or removed from eventBus here, and unsubscribeAll leaves them attached.
            if (!eventName.equals("roomJoin") && !eventName.equals("userExitRoom")) {
                eventBus.addEventListener(eventName, this);
            }
        }
    }

    private void unsubscribeEvents() {
        for (String eventName : handlers.keySet()) {
            if (!eventName.equals("roomJoin") && !eventName.equals("userExitRoom")) {
                eventBus.removeEventListener(eventName, this);
            }
        }
    }
}
