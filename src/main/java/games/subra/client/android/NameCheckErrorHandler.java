/*
 * Turns a name-check error reply from the server into a NameCheckResultEvent for the user profile
 * controller. The server's err code is reduced to a small result code and sent on through the base
 * handler.
 */
package games.subra.client.android;

public class NameCheckErrorHandler extends BaseHandler<UserProfileController>
{
    public NameCheckErrorHandler(final UserProfileController controller) {
        super(controller);
    }
    
    @Override
    public void onVariable(final String command, final DataType data) {
        int code = 0;
        // Server errors 4, 5 and 8 map to 1, 2 and 3. Any other err value is sent as 0.
        switch (data.getInt("err")) {
            case 4: {
                code = 1;
                break;
            }
            case 5: {
                code = 2;
                break;
            }
            case 8: {
                code = 3;
                break;
            }
        }
        // One event goes out per reply, whatever err was.
        this.send(new NameCheckResultEvent(code));
    }
}
