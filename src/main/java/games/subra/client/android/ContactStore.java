package games.subra.client.android;

import java.util.List;
import java.util.Map;

public interface ContactStore {

    /**
     * Entries map a string key to a string value; addEntry takes only the key.
     */
    Map<String, String> getEntries();

    void addEntry(String key);

    void addEntries(List<String> keys);

    void removeEntry(String key);

    boolean hasEntry(String key);
}
