package games.subra.client.android;

public class LeaveRoomHandler extends SubscriptionHandler {

    public LeaveRoomHandler(EventRegistry registry) {
        super(registry, "roomJoin", "userExitRoom");
    }

    /**
     * Deactivates only when the own user leaves and the client no longer has a room.
     */
    @Override
    protected void onLeave(BusEvent event) {
        Channel user = (Channel) event.getArguments().get("user");
        if (user.isItMe()) {
            if (user.getUserManager().getContext().getLastJoinedRoom() == null) {
                active = false;
            }
        }
    }
}
