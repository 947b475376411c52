package games.subra.client.android;

public interface MessageSender {

    void login();

    void submitCode(String code);

    /**
     * Names the channel explicitly, the one the verification code is sent over.
     */
    void submitMobile(String mobile, MessageChannel channel);

    String getUsername();

    void submitName(String name);

}
