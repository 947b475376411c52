/*
 * Extends BaseModule with a second mapper table keyed by the cmd of extensionResponse events.
 * Subscribing adds one extensionResponse listener when any extension mapper exists. handleEvent
 * first runs the mapper keyed by event type, then the one keyed by cmd, so both can produce
 * results for one event.
 */
package games.subra.client.android;

import java.util.HashMap;

public class ExtensionModule<T> extends BaseModule<T> {
    protected final HashMap<String, ResponseMapper<T>> extensionHandlers;

    public ExtensionModule(Connection eventBus, TaskDispatcher taskDispatcher) {
        super(eventBus, taskDispatcher);
        this.extensionHandlers = new HashMap<String, ResponseMapper<T>>();
    }

    public void addExtensionHandler(String key, ResponseMapper<T> handler) {
        extensionHandlers.put(key, handler);
    }

    @Override
    public void subscribeAll() {
        super.subscribeAll();
        // Register extension mappers before subscribeAll; if the table is empty at that call, no
        // extensionResponse listener is added, so mappers registered afterwards are never reached.
        if (extensionHandlers.size() > 0)
            eventBus.addEventListener("extensionResponse", this);
    }

    @Override
    public void unsubscribeAll() {
        super.unsubscribeAll();
        if (extensionHandlers.size() > 0)
            eventBus.removeEventListener("extensionResponse", this);
    }

    @Override
    protected void handleEvent(BusEvent event) {
        super.handleEvent(event);
        if (event.getType().equals("extensionResponse"))
            dispatchExtension(event);
    }

    protected void dispatchExtension(BusEvent event) {
        String cmd = event.getArguments().get("cmd").toString();
        if (extensionHandlers.containsKey(cmd))
            handleResult(extensionHandlers.get(cmd).map(event, current));
    }
}
