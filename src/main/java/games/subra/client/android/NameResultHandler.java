/*
 * Passes the "name" string of the reply straight on as a NameChangedEvent, without checking it.
 */
package games.subra.client.android;

public class NameResultHandler extends BaseHandler<UserProfileController>
{
    public NameResultHandler(final UserProfileController controller) {
        super(controller);
    }
    
    @Override
    public void onVariable(final String command, final DataType data) {
        this.send(new NameChangedEvent(data.getString("name")));
    }
}
