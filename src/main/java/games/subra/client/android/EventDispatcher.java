/*
 * Keeps three registries: event listeners per type, one room variable listener per key, and
 * subscription groups. dispatch walks them in that order for each event. An extension response
 * first goes to the room listener keyed by its cmd, then all listeners for the event type run,
 * then each subscription group receives the event and forwards it only while active. addHandler,
 * removeHandler and addRoomHandler return this for chaining; addSubscription returns the new
 * group, so callers register handlers scoped to it.
 */
package games.subra.client.android;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * implements EventRegistry and delegates dispatched events and extension responses
 * to registered instances of EventListener and RoomVariableListener and to the
 * subscription handlers.
 */
abstract class EventDispatcher implements EventRegistry, BusListener {
    private Map<String, List<EventListener>> handlers;
    /**
     * One listener per key; adding the same key again replaces the previous one.
     */
    private Map<String, RoomVariableListener> roomHandlers;
    private List<EventRegistry> subscriptions;

    public EventDispatcher() {
        handlers = new ConcurrentHashMap<String, List<EventListener>>();
        roomHandlers = new ConcurrentHashMap<String, RoomVariableListener>();
        subscriptions = new CopyOnWriteArrayList<EventRegistry>();
    }

    @Override
    public EventRegistry addHandler(String key, EventListener h) {
        // A list is created for the first handler of a key; duplicates are kept, so a listener
        // added twice is called twice.
        if (!handlers.containsKey(key))
            handlers.put(key, new CopyOnWriteArrayList<EventListener>());
        handlers.get(key).add(h);
        return this;
    }

    @Override
    public EventRegistry removeHandler(String key, EventListener h) {
        if (handlers.containsKey(key))
            handlers.get(key).remove(h);
        return this;
    }

    @Override
    public EventRegistry addRoomHandler(String key, String varKey, RoomVariableListener h) {
        // Example: key "room" and varKey "score" give "room.score"; an empty varKey keeps "room";
        // an empty key gives just "score". dispatch matches these keys against the extension cmd,
        // so the key must equal that string exactly.
        if (!key.equals("") && !varKey.equals(""))
            key = key + ".";
        String modKey = !varKey.equals("") ? key + varKey : key;
        roomHandlers.put(modKey, h);
        return this;
    }

    @Override
    public EventRegistry addSubscription(RoomScope scope) {
        SubscriptionHandler group;

        // Room scope builds a LeaveRoomHandler; any other scope, here Lobby, follows
        // roomGroupSubscribe and roomGroupUnsubscribe.
        switch (scope) {
            case Room: {
                group = new LeaveRoomHandler(this);
                break;
            }
            default: {
                group = new SubscriptionHandler(this, "roomGroupSubscribe", "roomGroupUnsubscribe");
            }
        }

        subscriptions.add(group);
        return group;
    }

    @Override
    public void dispatch(BusEvent evt) {
        String type = evt.getType();

        if (type.equals("extensionResponse")) {
            String cmd = evt.getArguments().get("cmd").toString();
            if (roomHandlers.containsKey(cmd)) {
                DataType data = (DataType) evt.getArguments().get("params");
                roomHandlers.get(cmd).onVariable(cmd, data);
            }
        }

        if (handlers.containsKey(type))
            for (EventListener h : handlers.get(type))
                h.onEvent(evt);

        // The cast holds because addSubscription only adds SubscriptionHandler instances.
        for (EventRegistry group : subscriptions)
            ((SubscriptionHandler) group).dispatch(evt);
    }
}
