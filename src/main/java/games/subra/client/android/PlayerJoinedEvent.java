/*
 * Carries one ThreadInfo to its receivers, read through getThread; the event holds nothing else.
 */
package games.subra.client.android;

/**
 * The thread reference is final, so the wrapped thread cannot be replaced.
 */
public class PlayerJoinedEvent {

    private final ThreadInfo thread;

    public PlayerJoinedEvent(ThreadInfo thread) {
        this.thread = thread;
    }

    public ThreadInfo getThread() {
        return thread;
    }
}
