package games.subra.client.android;

/**
 * Wraps one ThreadInfo; not final, but there is no setter either.
 */
public class ThreadHolder4 {

    private ThreadInfo thread;

    public ThreadHolder4(ThreadInfo thread) {
        this.thread = thread;
    }

    public ThreadInfo getThread() {
        return thread;
    }
}
