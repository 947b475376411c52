package games.subra.client.android;

/**
 * Events are passed as plain Object, so any class can serve as an event.
 */
public interface TaskDispatcher {

    void post(Runnable runnable);

    void notifyListeners(Object event);

    void dispatchEvent(Object event);

    void cancelEvent(Object event);
}
