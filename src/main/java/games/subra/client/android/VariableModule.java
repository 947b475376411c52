/*
 * Extends ExtensionModule with two more mapper tables, keyed by variable name, for
 * roomVariablesUpdate and userVariablesUpdate events. subscribeAll adds each of those event types
 * only when its table has entries. handleEvent runs the type and extension mappers first, then the
 * variable mappers. One update that lists several changed variables can trigger several mappers,
 * and each result is posted separately.
 */
package games.subra.client.android;

import java.util.HashMap;
import java.util.List;

public class VariableModule<S> extends ExtensionModule<S> {
    protected final HashMap<String, ResponseMapper<S>> roomVariableHandlers;
    protected final HashMap<String, ResponseMapper<S>> userVariableHandlers;

    public VariableModule(Connection eventBus, TaskDispatcher taskDispatcher) {
        super(eventBus, taskDispatcher);
        this.roomVariableHandlers = new HashMap<String, ResponseMapper<S>>();
        this.userVariableHandlers = new HashMap<String, ResponseMapper<S>>();
    }

    public void addRoomVariableHandler(String key, ResponseMapper<S> handler) {
        roomVariableHandlers.put(key, handler);
    }

    public void addUserVariableHandler(String key, ResponseMapper<S> handler) {
        userVariableHandlers.put(key, handler);
    }

    @Override
    public void subscribeAll() {
        super.subscribeAll();
        // As with extension mappers, register variable mappers before subscribeAll, or their
        // update type is never subscribed.
        if (roomVariableHandlers.size() > 0)
            eventBus.addEventListener("roomVariablesUpdate", this);
        if (userVariableHandlers.size() > 0)
            eventBus.addEventListener("userVariablesUpdate", this);
    }

    @Override
    public void unsubscribeAll() {
        super.unsubscribeAll();
        if (roomVariableHandlers.size() > 0)
            eventBus.removeEventListener("roomVariablesUpdate", this);
        if (userVariableHandlers.size() > 0)
            eventBus.removeEventListener("userVariablesUpdate", this);
    }

    @Override
    protected void handleEvent(BusEvent event) {
        super.handleEvent(event);
        if (event.getType().equals("roomVariablesUpdate"))
            dispatchVariables(event, roomVariableHandlers);
        if (event.getType().equals("userVariablesUpdate"))
            dispatchVariables(event, userVariableHandlers);
    }

    protected void dispatchVariables(BusEvent event, HashMap<String, ResponseMapper<S>> handlers) {
        // Example: changedVars ["score","turn"] with a mapper only for "turn" runs one mapper;
        // each element is matched by its toString.
        for (Object var : (List) event.getArguments().get("changedVars")) {
            if (handlers.containsKey(var.toString())) {
                // Each mapper gets the whole event, not just its own variable, plus the current
                // model.
                handleResult(handlers.get(var.toString()).map(event, current));
            }
        }
    }
}
