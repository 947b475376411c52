/*
 * Turns an error reply on the buddy commands into a CountHolder carrying a client error type.
 */
package games.subra.client.android;

public class ErrorCodeHandler extends BaseHandler<BuddyManager> {
    public ErrorCodeHandler(BuddyManager module) {
        super(module);
    }

    @Override
    public void onVariable(String command, DataType data) {
        // maps the server's error code to the client's error type
        int errType = 4;
        // Example: server code 6 gives 1, 7 gives 3, and any other value such as 9 keeps the
        // default 4.
        switch (data.getInt("err")) {
            case 6:
                errType = 1;
                break;
            case 7:
                errType = 3;
                break;
        }
        send(new CountHolder(errType));
    }
}
