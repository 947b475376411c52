/*
 * Sends a user name with command 53.54 from putValue or 53.55 from removeValue; no local list is
 * kept here. hasValue reports whether the connection has joined more than one room.
 */
package games.subra.client.android;

public class IgnoreController extends BaseController implements PreferenceStore {
    public IgnoreController(Connection connection, EventRegistry dispatcher, TaskDispatcher sender) {
        super(connection, dispatcher, sender);
    }

    @Override
    public boolean hasValue() {
        // Two or more joined rooms give true, one or none give false.
        return this.connection.getJoinedRooms().size() > 1;
    }

    @Override
    public void putValue(String username) {
        DataType params = new DataType();
        params.put("un", username);
        this.connection.send(new ExtensionRequest("53.54", params));
    }

    @Override
    public void removeValue(String username) {
        DataType params = new DataType();
        params.put("un", username);
        this.connection.send(new ExtensionRequest("53.55", params));
    }
}
