/*
 * Unchecked client exception carrying only a message or a cause; callers need not declare or catch
 * it.
 */
package games.subra.client.android;

public class ClientRuntimeException extends RuntimeException {

    public ClientRuntimeException() {
        super();
    }

    public ClientRuntimeException(String s) {
        super(s);
    }

    public ClientRuntimeException(Throwable throwable) {
        super(throwable);
    }

}
