package games.subra.client.android;

/**
 * Sends ignore-list changes to the server by username.
 */
public class IgnoreController extends BaseController implements PreferenceStore {
    public IgnoreController(Connection connection, EventRegistry dispatcher, TaskDispatcher sender) {
        super(connection, dispatcher, sender);
    }

    @Override
    public boolean hasMultipleRooms() {
        return this.connection.getSession().getRoomCount() > 1;
    }

    @Override
    public void addIgnore(String username) {
        ParamMap params = new ParamMap();
        params.put("un", username);
        this.connection.send(new ExtensionRequest("53.54", params));
    }

    @Override
    public void removeIgnore(String username) {
        ParamMap params = new ParamMap();
        params.put("un", username);
        this.connection.send(new ExtensionRequest("53.55", params));
    }
}
