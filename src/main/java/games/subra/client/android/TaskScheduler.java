/*
 * Defers a task by an int delay; ReconnectController receives one.
 */
package games.subra.client.android;

public interface TaskScheduler {
    void schedule(Runnable task, int delay);
}
