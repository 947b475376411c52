/*
 * Keeps a map from user name to display name that three room handlers maintain: a full load
 * replaces it, an add puts one entry and a remove deletes the listed names. addEntry and the
 * remove methods only send requests, and the map changes when the server's reply reaches those
 * handlers.
 */
package games.subra.client.android;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NameListController extends BaseController implements ContactStore {
    private Map<String, String> displayNames = new HashMap();

    public NameListController(Connection connection, EventRegistry dispatcher, TaskDispatcher sender) {
        super(connection, dispatcher, sender);
        dispatcher.addRoomHandler("51", "25", new AddNameHandler(this)).addRoomHandler("51", "26", new NameRemoveHandler(this)).addRoomHandler("51", "32", new NameListLoadHandler(this));
    }

    @Override
    public Map<String, String> getEntries() {
        // Callers get a copy, so changes they make do not reach the map the handlers write.
        return new HashMap(this.displayNames);
    }

    @Override
    public void addEntry(String username) {
        DataType params = new DataType();
        params.put("un", username);
        this.connection.send(new ExtensionRequest("51.25", params));
    }

    @Override
    public void removeEntry(String username) {
        // A single name goes out as a list request with one element.
        removeEntries(Collections.singletonList(username));
    }

    @Override
    public void removeEntries(List<String> usernames) {
        DataType params = new DataType();
        params.put("lst", usernames);
        this.connection.send(new ExtensionRequest("51.26", params));
    }

    @Override
    public boolean hasEntry(String username) {
        // Reflects only names the server has confirmed, not requests still in flight.
        return this.displayNames.containsKey(username);
    }

    public Map<String, String> getNameMap() {
        // Returns the live map that the handlers write into.
        return this.displayNames;
    }
}
