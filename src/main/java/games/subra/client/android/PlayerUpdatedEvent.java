/*
 * Carries one ThreadInfo to its receivers, read through getThread; the event holds nothing else.
 */
package games.subra.client.android;

/**
 * The thread reference is final, so the wrapped thread cannot be replaced.
 */
public class PlayerUpdatedEvent {

    private final ThreadInfo thread;

    public PlayerUpdatedEvent(ThreadInfo thread) {
        this.thread = thread;
    }

    public ThreadInfo getThread() {
        return thread;
    }
}
