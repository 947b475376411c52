/*
 * Wraps one int code; the constants cover 0 to 2, but the constructor accepts any int.
 */
package games.subra.client.android;

public class StatusCode {
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    private int code;

    public StatusCode(int code) { this.code = code; }

    public int getCode(){
        return code;
    }
}
