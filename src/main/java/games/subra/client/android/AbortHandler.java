package games.subra.client.android;

public class AbortHandler extends BaseHandler<GameEngineManager> {

    public AbortHandler(GameEngineManager manager) {
        super(manager);
    }

    /**
     * Passes the abort flag for player pid to the current engine, made on first use if needed.
     */
    @Override
    public void onVariable(String name, DataType data) {
        module.getEngine().setSlotEnabled(data.getInt("pid"), data.getBool("abort"));
    }
}
