package games.subra.client.android;

/**
 * The thread reference is final, so the wrapped thread cannot be replaced.
 */
public class ThreadHolder2 {

    private final ThreadInfo thread;

    public ThreadHolder2(ThreadInfo thread) {
        this.thread = thread;
    }

    public ThreadInfo getThread() {
        return thread;
    }
}
