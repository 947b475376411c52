/*
 * Runs on roomVariablesUpdate events; when the changed names include STARTED it clears each active
 * channel's ready flag through the controller's setReady.
 */
package games.subra.client.android;

import java.util.List;

/**
 * Removes the ready variable from all players when the room's started variable changes
 *
 */

public class ReadyResetHandler extends BaseHandler<RoomController> {
    public ReadyResetHandler(RoomController controller) {
        super(controller);
    }

    @Override
    public void onEvent(BusEvent event) {
        // The changedVars argument must be present, or contains throws NullPointerException.
        List<String> changedVars = (List<String>) event.getArguments().get("changedVars");
        if (changedVars.contains(ParamKeys.STARTED)) {
            Member room = (Member) event.getArguments().get(ParamKeys.ROOM);
            for (Channel user : room.getActiveChannels()) {
                module.setReady(user, false);
            }
        }
    }
}
