package games.subra.client.android;

public interface MessageSender {

    void flush();

    void send(String text);

    /**
     * Names the channel explicitly; the one-argument send leaves that choice to the
     * implementation.
     */
    void send(String text, MessageChannel channel);

    String getSender();

    void setSender(String sender);

}
