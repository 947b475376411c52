/*
 * Carries one ThreadInfo to its receivers through getThread; the event holds nothing else.
 */
package games.subra.client.android;

/**
 * Wraps one ThreadInfo; not final, but there is no setter either.
 */
public class PlayerLeftEvent {

    private ThreadInfo thread;

    public PlayerLeftEvent(ThreadInfo thread) {
        this.thread = thread;
    }

    public ThreadInfo getThread() {
        return thread;
    }
}
