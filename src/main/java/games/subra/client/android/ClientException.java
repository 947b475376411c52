/*
 * Checked client exception that adds no state; its constructors leave the inherited SFSErrorData
 * null.
 */
package games.subra.client.android;

public class ClientException extends SfsErrorException {

    public ClientException() {
        super();
    }

    public ClientException(Throwable throwable) {
        super(throwable);
    }

    public ClientException(String s) {
        super(s);
    }

}
