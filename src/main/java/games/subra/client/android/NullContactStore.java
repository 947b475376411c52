/*
 * A ContactStore that keeps no state, so every call behaves as if the store were empty.
 */
package games.subra.client.android;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores nothing: adds and removes are ignored, getEntries returns a new empty map, and hasEntry
 * is always false.
 */
public class NullContactStore implements ContactStore {
    @Override
    public Map<String, String> getEntries() {
        // A fresh map on each call, so a caller that fills it changes nothing here.
        return new HashMap<String, String>();
    }

    @Override
    public void addEntry(String id) {}

    @Override
    public void removeEntry(String id) {}

    @Override
    public void removeEntries(List<String> ids) {}

    @Override
    public boolean hasEntry(String id) {
        return false;
    }
}
