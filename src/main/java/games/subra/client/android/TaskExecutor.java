/*
 * Single-method contract that lets callers hand work to a thread without knowing which thread it
 * is.
 */
package games.subra.client.android;

/**
 * Runs a Runnable on the thread the implementation stands for.
 */
public interface TaskExecutor {
    void execute(Runnable runnable);
}
