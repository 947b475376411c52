/*
 * Checked exception that can carry SFSErrorData alongside its message; only the message-and-data
 * constructor sets it, so getErrorData returns null after any other constructor.
 */
package games.subra.client.android;

import com.smartfoxserver.v2.exceptions.SFSErrorData;

public class SfsErrorException extends Exception {
    private static final long serialVersionUID = 6052949605652105170L;
    /**
     * Package-private, so classes in this package can read or replace it directly.
     */
    SFSErrorData errorData = null;

    public SfsErrorException() {
        super();
    }

    public SfsErrorException(String message) {
        super(message);
    }

    public SfsErrorException(String message, SFSErrorData errorData) {
        super(message);
        this.errorData = errorData;
    }

    public SfsErrorException(Throwable throwable) {
        super(throwable);
    }

    public SFSErrorData getErrorData() {
        return errorData;
    }
}
