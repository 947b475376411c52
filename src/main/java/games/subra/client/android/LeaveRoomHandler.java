package games.subra.client.android;

public class LeaveRoomHandler extends SubscriptionHandler {

    public LeaveRoomHandler(EventRegistry registry) {
        super(registry, "roomJoin", "userExitRoom");
    }

    /**
     * Deactivates only when a public user leaves and its owner no longer has a room.
     */
    @Override
    protected void onLeave(BusEvent event) {
        Channel user = (Channel) event.getArguments().get("user");
        if (user.isPublic()) {
            if (user.getCodec().getContext().getLastJoinedRoom() == null) {
                active = false;
            }
        }
    }
}
