/*
 * Interface for posting events, registering subscribers and running Runnable tasks.
 */
package games.subra.client.android;

public interface TaskDispatcher {

    void post(Object event);

    void execute(Runnable runnable);

    void register(Object subscriber);

    void unregister(Object subscriber);
}
