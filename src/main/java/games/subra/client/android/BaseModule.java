/*
 * Routes bus events to mapper functions keyed by event type, applies each mapper to the current
 * model and posts its result to the task dispatcher. Callers register mappers with addHandler,
 * then call subscribeAll so the bus delivers those types to dispatch. dispatch logs the event and
 * passes handleEvent to the task dispatcher, which looks up the mapper by type. Handlers added
 * after subscribeAll get no bus listener until it runs again.
 */
package games.subra.client.android;

import java.util.Collection;
import java.util.HashMap;

public class BaseModule<T> implements BusListener {
    /**
     * Model passed to mappers; it is null until setCurrent is called.
     */
    protected T current;
    protected final Connection eventBus;
    protected final TaskDispatcher taskDispatcher;
    protected final HashMap<String, ResponseMapper<T>> handlers;

    public BaseModule(Connection eventBus, TaskDispatcher taskDispatcher) {
        this.eventBus = eventBus;
        this.taskDispatcher = taskDispatcher;
        this.handlers = new HashMap<String, ResponseMapper<T>>();
    }

    public void setCurrent(T t) {
        this.current = t;
    }

    public void addHandler(String key, ResponseMapper<T> handler) {
        handlers.put(key, handler);
    }

    public void removeHandler(String key) {
        handlers.remove(key);
    }

    /**
     * Call unsubscribeAll with the same handler keys as at subscription, because it removes
     * listeners by whatever key set exists at that moment.
     */
    public void subscribeAll() {
        for (String key : handlers.keySet())
            eventBus.addEventListener(key, this);
    }

    public void unsubscribeAll() {
        for (String key : handlers.keySet())
            eventBus.removeEventListener(key, this);
    }

    /**
     * A collection result is posted element by element, so a list of two holders gives two posts;
     * null posts nothing.
     */
    protected void handleResult(Object result) {
        if (result != null) {
            if (result instanceof Collection)
                for (Object res : (Collection<Object>) result)
                    taskDispatcher.post(res);
            else
                taskDispatcher.post(result);
        }
    }

    @Override
    public final void dispatch(final BusEvent event) {
        if (event.getType().equals("extensionResponse"))
            System.out.println("EVENT_DISPATCH => [" + this.getClass().getName()
                    + "] EXTENSION_RESPONSE : " + event.getArguments().get("cmd"));
        else
            System.out.println("EVENT_DISPATCH => [" + this.getClass().getName()
                    + "] : " + event.getType());

        // Handling goes through taskDispatcher.execute instead of being done inside dispatch
        // itself.
        taskDispatcher.execute(new Runnable() {
            @Override
            public void run() {
                handleEvent(event);
            }
        });
    }

    protected void handleEvent(BusEvent event) {
        if (handlers.containsKey(event.getType()))
            invokeHandler(event);
    }

    /**
     * Called only after handleEvent has found the event type in handlers.
     */
    protected void invokeHandler(BusEvent event) {
        handleResult(handlers.get(event.getType()).map(event, current));
    }
}
