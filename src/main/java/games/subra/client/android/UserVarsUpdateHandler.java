/*
 * After a user variable change, sends a refreshed slot for that user's seat, but only while a room
 * is joined and the user holds a seat, meaning a player id above zero.
 */
package games.subra.client.android;

import java.util.List;

public class UserVarsUpdateHandler extends BaseHandler<RoomController> {
    public UserVarsUpdateHandler(RoomController controller) {
        super(controller);
    }

    @Override
    public void onEvent(BusEvent event) {
        List<String> changedVars = (List<String>) event.getArguments().get("changedVars");
        Channel user = (Channel) event.getArguments().get("user");
        if(module.getConnection().getLastJoinedRoom() != null) {
            if (user.getPlayerId() > 0) {
                // Player ids are one-based, so the slot index is the id minus one.
                send(new JoinedRoomHolder(module.findSlot(user.getPlayerId() - 1)));
            }
        }
    }
}
