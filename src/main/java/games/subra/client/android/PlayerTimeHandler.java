/*
 * Copies a timer update into the engine: setSlotValue gets the PID slot and the TIME value.
 */
package games.subra.client.android;

public class PlayerTimeHandler extends BaseHandler<GameEngineManager> {
    public PlayerTimeHandler(GameEngineManager manager) {
        super(manager);
    }

    @Override
    public void onVariable(String name, DataType params) {
        module.getEngine().setSlotValue(params.getInt(ParamKeys.PID), params.getInt(ParamKeys.TIME));
    }
}
