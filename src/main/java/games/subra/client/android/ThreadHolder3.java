package games.subra.client.android;

/**
 * The thread reference is final, so the wrapped thread cannot be replaced.
 */
public class ThreadHolder3 {

    private final ThreadInfo thread;

    public ThreadHolder3(ThreadInfo thread) {
        this.thread = thread;
    }

    public ThreadInfo getThread() {
        return thread;
    }
}
