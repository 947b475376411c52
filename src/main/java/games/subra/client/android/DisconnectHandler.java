package games.subra.client.android;

public class DisconnectHandler extends BaseHandler<GameEngineManager> {

    public DisconnectHandler(GameEngineManager manager) {
        super(manager);
    }

    /**
     * Passes the dc flag for player pid to the current engine, which must already exist.
     */
    @Override
    public void onVariable(String name, DataType data) {
        module.getEngine().setSlotSelected(data.getInteger("pid"), data.getBoolean("dc"));
    }
}
