/*
 * Forwards a game packet to the engine, passing the ID integer and the DATA bytes to applyPacket.
 */
package games.subra.client.android;

public class RoomDataHandler extends BaseHandler<GameEngineManager> {
    public RoomDataHandler(GameEngineManager manager) {
        super(manager);
    }

    @Override
    public void onVariable(String name, DataType params) {
        module.getEngine().applyPacket
                (params.getInt(ParamKeys.ID), params.getBytes(ParamKeys.DATA));
    }
}
