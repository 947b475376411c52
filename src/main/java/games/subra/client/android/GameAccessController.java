/*
 * Asks the server for a user's profile in one game by sending extension command 45.17, and
 * registers the handler for the replies.
 */
package games.subra.client.android;

public class GameAccessController extends BaseController implements ErrorListener
{
    public GameAccessController(final Connection connection, final EventRegistry registry, final TaskDispatcher dispatcher) {
        super(connection, registry, dispatcher);
        // Replies to 45.17 come back as 17 of the same group, handled by StatsUpdateHandler.
        registry.addRoomHandler("45", "17", new StatsUpdateHandler(this));
    }
    
    /**
     * Returns as soon as the request is sent; nothing here waits for or reads the reply.
     */
    @Override
    public void showProfile(final String userName, final String game) {
        final DataType params = new DataType();
        params.put("un", userName);
        params.put("game", game);
        this.connection.send(new ExtensionRequest("45.17", params));
    }
}
