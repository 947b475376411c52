/*
 * Pairs a ThreadInfo with a text string. Both are set once and exposed only through getters.
 */
package games.subra.client.android;

public class MessageEntry {

    private ThreadInfo thread;
    private String text;

    public MessageEntry(ThreadInfo thread, String text) {
        this.thread = thread;
        this.text = text;
    }

    public ThreadInfo getThread() {
        return thread;
    }

    public String getText() {
        return text;
    }
}
