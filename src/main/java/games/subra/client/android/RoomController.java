/*
 * Owns the seat list that its handlers rebuild and edit, registers those handlers for room events
 * in its constructor, and sends seat, stand-up and ready requests to the last joined room. Seats
 * hold one-based player ids, while findSlot takes a zero-based index and matches the channel whose
 * player id is index + 1, so handlers subtract one when converting.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the occupied seats of the current room and sends seat and ready requests.
 */

public class RoomController extends BaseController implements GameCallback {

    /**
     * One-based player ids of occupied seats; rebuilt on roomJoin and edited by the spectator and
     * exit handlers.
     */
    private List<Integer> seats;

    public RoomController(Connection connection, EventRegistry registry, TaskDispatcher dispatcher) {
        super(connection, registry, dispatcher);
        seats = new ArrayList<>();
        // Two separate PlayerExitHandler instances serve playerToSpectator and userExitRoom; each
        // reads the event type to tell the cases apart.
        registry.addSubscription(RoomScope.Room)
                .addHandler("roomJoin", new SeatsRefreshHandler(this))
                .addHandler("spectatorToPlayer", new SpectatorToPlayerHandler(this))
                .addHandler("playerToSpectator", new PlayerExitHandler(this))
                .addHandler("userExitRoom", new PlayerExitHandler(this))
                .addHandler("userVariablesUpdate", new UserVarsUpdateHandler(this))
                .addHandler("roomVariablesUpdate", new ReadyResetHandler(this))
                .addRoomHandler("", MessageCodes.SIE, new InfoHandler(this))
                .addRoomHandler("6", "limit", new DailyLimitHandler(this));
    }

    @Override
    public void takeSeat(int index) {
        DataType param = new DataType();
        param.put(ParamKeys.PID, index);
        // PID carries the index exactly as given, with no conversion to a one-based id.
        connection.send(new ExtensionRequest("6.7", param, connection.getLastJoinedRoom()));
    }

    @Override
    public void standUp() {
        connection.send(new ExtensionRequest("6.8", null, connection.getLastJoinedRoom()));
    }

    @Override
    public void toggleReady() {
        DataType param = new DataType();
        // Requests the opposite of the local user's current ready state.
        param.put(ParamKeys.READY, !isSelfReady());
        connection.send(new ExtensionRequest("6.9", param, connection.getLastJoinedRoom()));
    }

    @Override
    public PlayerSlot findSlot(int index) {
        // Stays null when no room is joined or no active channel has player id index + 1; the slot
        // is then built from null and reported not ready.
        Channel channel = null;
        if(connection.getLastJoinedRoom() != null){
            for (Channel temp : connection.getLastJoinedRoom().getActiveChannels()) {
                if (temp.getPlayerId() == index + 1) {
                    channel = temp;
                    break;
                }
            }
        }
        return new PlayerSlot(index, PlayerMapper.toPlayerInfo(channel), isReady(channel));
    }

    public List<Integer> getSeats() {
        return seats;
    }

    /**
     * Readiness is the presence of the ready variable, not its value.
     */
    private boolean isReady(Channel user) {
        return user != null && user.hasParam("ready");
    }

    public void setReady(Channel user, boolean ready) {
        if (user != null) {
            // Clearing writes a null-valued ready variable and only when one is present; setting
            // always writes true. Passing false for a user without the variable does nothing.
            if (!ready && isReady(user)) {
                user.addParam(new UserVariableImpl("ready", null));
            } else if (ready) {
                user.addParam(new UserVariableImpl("ready", true));
            }
        }
    }

    private boolean isSelfReady() {
        // Same presence test as isReady, applied to the local user.
        return connection.getMySelf() != null && connection.getMySelf().hasParam("ready");
    }
}
