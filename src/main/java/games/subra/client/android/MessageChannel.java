/*
 * Two channels, each with an int code that getCode returns.
 */
package games.subra.client.android;

public enum MessageChannel {
    SMS(0),
    Telegram(1),

    ;

    private int code;

    MessageChannel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static MessageChannel fromCode(int code) {
        // Every code except SMS's 0 maps to Telegram, so for example 1, 7 and -1 all return
        // Telegram.
        return code == SMS.code ? SMS : Telegram;
    }
}
