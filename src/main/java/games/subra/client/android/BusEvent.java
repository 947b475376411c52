/*
 * Pairs an event type string with its argument map, both fixed at construction.
 */
package games.subra.client.android;

import java.util.HashMap;
import java.util.Map;

/**
 * A server or connection event: its type ("roomJoin", "extensionResponse", ...) and its arguments.
 */
public class BusEvent {
    private final String type;
    private final Map<String, Object> arguments;

    public BusEvent(String type, Map<String, Object> arguments) {
        this.type = type;
        // A null map becomes an empty one, so getArguments never returns null; a given map is kept
        // as it is, so later changes to it show here.
        this.arguments = arguments != null ? arguments : new HashMap<String, Object>();
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getArguments() {
        return arguments;
    }

    @Override
    public String toString() {
        return type + " " + arguments;
    }
}
