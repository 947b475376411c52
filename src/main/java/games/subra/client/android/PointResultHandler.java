/*
 * Maps the reply's result to a status code and sends it: 11 becomes 1, 12 becomes 2, and any other
 * value, including a missing one read as 0, becomes 0.
 */
package games.subra.client.android;

public class PointResultHandler extends BaseHandler<UserProfileController>
{
    public PointResultHandler(final UserProfileController controller) {
        super(controller);
    }
    
    @Override
    public void onVariable(final String command, final DataType data) {
        int code = 0;
        final int result = data.getInt("result");
        if (result == 11) {
            code = 1;
        }
        else if (result == 12) {
            code = 2;
        }
        this.send(new StatusCode(code));
    }
}
