/*
 * Rebuilds the engine's slots from a room snapshot: each key starting with PLAYER becomes a Slot,
 * then the slot array and the DATA bytes go to restoreState.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class RoomPlayersHandler extends BaseHandler<GameEngineManager> {

    public RoomPlayersHandler(GameEngineManager manager) {
        super(manager);
    }

    @Override
    public void onVariable(String name, DataType params) {
        List<Slot> result = new ArrayList<>();
        // Slots are added in the order getKeys returns, not sorted by the parsed index.
        for (String key : params.getKeys()) {
            if (key.startsWith(ParamKeys.PLAYER)) {
                DataType value = params.getObject(key);
                // The digits after the prefix give the seat index, so "player2" yields 2; a
                // non-numeric suffix throws NumberFormatException.
                int index = Integer.parseInt(key.substring(ParamKeys.PLAYER.length()));
                Slot slot = new Slot(createPlayer(index, value, module.getRoom()));
                // TIME fills the points, ABORT the done flag and DC the skipped flag.
                slot.setPoints(value.getInt(ParamKeys.TIME));
                slot.setDone(value.getBool(ParamKeys.ABORT));
                slot.setSkipped(value.getBool(ParamKeys.DC));
                result.add(slot);
            }
        }
        module.getEngine().restoreState
                (result.toArray(new Slot[result.size()]), params.getBytes(ParamKeys.DATA));
    }

    /**
     * With a UN field the player is built from the payload, flagged by comparing UN with the ids
     * of the room's default and current threads; otherwise the room's thread at that index is
     * reused.
     */
    private ThreadInfo createPlayer(int index, DataType params, Conversation room) {
        if (params.has(ParamKeys.UN)) {
            return new ThreadInfo(
                    params.getString(ParamKeys.UN), params.getString(ParamKeys.NAME), params.getString(ParamKeys.PHOTO),
                    params.getInt(ParamKeys.LEVEL), room.getDefaultThread().getId()
                    .equals(params.getString(ParamKeys.UN)), room.getCurrentThread().getId().equals(params.getString(ParamKeys.UN)), index);
        } else {
            return room.getThread(index);
        }
    }
}
