package games.subra.client.android;

import java.util.List;
import java.util.Map;

public interface ContactStore {

    /**
     * Entries map a username to a name; addEntry takes only the username.
     */
    Map<String, String> getEntries();

    void addEntry(String key);

    void removeEntries(List<String> keys);

    void removeEntry(String key);

    boolean hasEntry(String key);
}
