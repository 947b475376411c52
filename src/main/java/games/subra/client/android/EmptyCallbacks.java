package games.subra.client.android;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores nothing: adds and removes are ignored, getAll returns a new empty map, and contains is
 * always false.
 */
public class EmptyCallbacks implements ContactStore {
    @Override
    public Map<String, String> getAll() {
        return new HashMap<String, String>();
    }

    @Override
    public void add(String id) {}

    @Override
    public void remove(String id) {}

    @Override
    public void addAll(List<String> ids) {}

    @Override
    public boolean contains(String id) {
        return false;
    }
}
