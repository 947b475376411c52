/*
 * Creates the game engine when an event's room carries the STARTED property; rooms without it
 * leave the engine untouched.
 */
package games.subra.client.android;

public class RoomStartedHandler extends BaseHandler<GameEngineManager> {
    public RoomStartedHandler(GameEngineManager manager) {
        super(manager);
    }

    @Override
    public void onEvent(BusEvent event) {
        Member room = (Member) event.getArguments().get("room");
        if (room.hasProperty(ParamKeys.STARTED)) {
            module.createEngine();
        }
    }
}
