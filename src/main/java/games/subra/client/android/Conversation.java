package games.subra.client.android;

import java.util.List;

public interface Conversation {

    /**
     * Takes a position index, while findById and removeThread take the string thread id and
     * sendMessage takes the text of a chat line to send.
     */
    ThreadInfo getThread(int index);

    ThreadInfo findThread(String name);

    void applySettings(ConversationSettings settings);

    ThreadInfo findById(String threadId);

    void removeThread(String threadId);

    boolean isReady();

    ConversationSettings getSettings();

    void sendMessage(String text);

    ThreadInfo getCurrentThread();

    List<ThreadInfo> getThreads();

    ThreadInfo getDefaultThread();

    List<MessageEntry> getMessageEntries();

    boolean isConnected();

    GameCallback getCallback();

    Controller getController();

    void reset();
}
