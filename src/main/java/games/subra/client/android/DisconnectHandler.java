package games.subra.client.android;

public class DisconnectHandler extends BaseHandler<GameEngineManager> {

    public DisconnectHandler(GameEngineManager manager) {
        super(manager);
    }

    /**
     * Passes the dc flag for player pid to the current engine, made on first use if needed.
     */
    @Override
    public void onVariable(String name, DataType data) {
        module.getEngine().setSlotSelected(data.getInt("pid"), data.getBool("dc"));
    }
}
