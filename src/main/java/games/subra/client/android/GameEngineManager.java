/*
 * Picks and holds the game controller for a room from the room's game name, and registers the
 * handlers that feed it the room's "2" extension commands. It also acts as the controller's
 * outgoing channel, wrapping packets and abort flags as extension requests on the last joined
 * room. The engine is made lazily by getEngine, or anew by createEngine when a game starts, so
 * handlers always go through getEngine.
 */
package games.subra.client.android;

public class GameEngineManager extends BaseController implements PacketSender {

    private Conversation room;
    /**
     * Made by createEngine, which RoomStateHandler triggers when "started" appears, or by the
     * first getEngine before that.
     */
    private BaseGameController engine;

    public GameEngineManager(Connection client, EventRegistry registry, TaskDispatcher dispatcher, Conversation room) {
        super(client, registry, dispatcher);
        this.room = room;
        // Handlers are chained after the RoomScope.Room subscription. "roomVariablesUpdate" goes
        // to RoomStateHandler, which rebuilds the engine when "started" changes; the numbered room
        // commands update the engine built for this room.
        registry.addSubscription(RoomScope.Room)
                .addHandler("roomJoin", new RoomStartedHandler(this))
                .addHandler("roomVariablesUpdate", new RoomStateHandler(this))
                .addRoomHandler("2", "32", new RoomPlayersHandler(this))
                .addRoomHandler("2", "12", new RoomDataHandler(this))
                .addRoomHandler("2", "abort", new AbortHandler(this))
                .addRoomHandler("2", "dc", new DisconnectHandler(this))
                .addRoomHandler("2", "time", new PlayerTimeHandler(this))
                .addRoomHandler("2", "4", new GameResultHandler(this));
    }

    public BaseGameController getEngine() {
        // Handlers may fire before any start event, so the engine is created on first access
        // rather than left null.
        if (engine == null) createEngine();
        return engine;
    }

    public Conversation getRoom() {
        return room;
    }

    public void createEngine() {
        engine = createEngine(room, sender, this);
    }

    /** Also builds the built-in simulation's engine (LobbyManager), whose packets go nowhere. */
    public static BaseGameController createEngine(Conversation room, TaskDispatcher sender, PacketSender packets) {
        // "pasur" is matched with endsWith, so any name ending in it, for example "xpasur", gets a
        // BoardController; the other names must match exactly, and every unmatched name falls to
        // ChoiceController.
        if (room.getSettings().getStore().getName().equals("hearts")) {
            return new TradeController(room, sender, packets);
        } else if (room.getSettings().getStore().getName().endsWith("pasur")) {
            return new BoardController(room, sender, packets);
        } else if (room.getSettings().getStore().getName().equals("shelem")) {
            return new PhaseController(room, sender, packets);
        } else if (room.getSettings().getStore().getName().equals("bg")) {
            return new PlayerController(room, sender, packets);
        } else {
            return new ChoiceController(room, sender, packets);
        }
    }

    @Override
    public void sendPacket(int slot, int id, byte[] data) {
        // Only the packet id and bytes are sent under "2.13"; the slot argument is not included in
        // the request.
        DataType params = new DataType();
        params.put("id", id);
        params.put("data", data);
        connection.send(new ExtensionRequest("2.13", params, connection.getLastJoinedRoom()));
    }

    @Override
    public void sendSlotEnabled(int pid, boolean abort) {
        // Only the abort flag is sent; the pid argument is not put into the request.
        DataType params = new DataType();
        params.put("abort", abort);
        connection.send(new ExtensionRequest("2.abort", params, connection.getLastJoinedRoom()));
    }

    @Override
    public void sendSlotSelected(int pid, boolean dc) {

    }

    @Override
    public void send(Object object) {

    }
}
