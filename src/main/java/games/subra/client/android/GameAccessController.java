package games.subra.client.android;

public class GameAccessController extends BaseController implements ErrorListener
{
    public GameAccessController(final BaseConnection connection, final EventRegistry registry, final TaskDispatcher dispatcher) {
        super(connection, registry, dispatcher);
        // Only replies under 17 are handled, by StatsUpdateHandler.
        registry.addRoomHandler("", "17", new StatsUpdateHandler(this));
    }
    
    @Override
    public void onError(final String userName, final String game) {
        // The user name goes under the key un and the game under the key game, both sent with
        // command 45.17.
        final ParamObject params = new ParamObject();
        params.putString("un", userName);
        params.putString("game", game);
        this.connection.send(new CommandRequest("45.17", params));
    }
}
