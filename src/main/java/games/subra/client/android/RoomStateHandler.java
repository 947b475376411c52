/*
 * Reacts to room variable updates for the room named after the default thread's title when
 * "started" is among the changed variables. If the property is now set, it builds a fresh engine
 * and sends GameStartedEvent; if it is gone, it sends GameEndedEvent.
 */
package games.subra.client.android;

import java.util.List;

public class RoomStateHandler extends BaseHandler<GameEngineManager> {

    public RoomStateHandler(GameEngineManager manager) {
        super(manager);
    }

    @Override
    public void onEvent(BusEvent event) {
        List<String> changedVars = (List<String>) event.getArguments().get("changedVars");
        Member room = (Member) event.getArguments().get("room");
        if (room.getDisplayName().equals(module.getRoom().getDefaultThread().getTitle())
                && changedVars.contains("started")) {
            if (room.hasProperty("started")) {
                // The engine is replaced before the event goes out, so listeners reading getEngine
                // see the new game's controller.
                module.createEngine();
                send(new GameStartedEvent());
            } else {
                send(new GameEndedEvent());
            }
        }
    }
}
