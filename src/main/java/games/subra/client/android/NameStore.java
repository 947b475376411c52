package games.subra.client.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a mutable map from user name to display name and hands it out live.
 */
public class NameStore {
    private Map<String, String> names = new HashMap();

    public Map<String, String> getNames() {
        return this.names;
    }
}
