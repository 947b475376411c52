/*
 * Turns a room extension event into calls on the current game engine, keyed by the command name
 * "cmd" with its payload in "params". "2.32" restores the whole table, "2.12" applies one packet,
 * and the abort, dc and time commands update one slot. Only "2.4" produces a value, a SnapshotData
 * of the round result. Every other case, and any exception thrown while handling one, ends with
 * null.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameEventDecoder implements ResponseMapper<Object> {

    private GameEngineManager manager;

    public GameEventDecoder(GameEngineManager manager) {
        this.manager = manager;
    }

    @Override
    public Object map(BusEvent event, Object tag) {
        // These two reads sit before the try, so a missing "cmd" or a "params" value of another
        // type throws to the caller instead of being printed.
        String commandName = event.getArguments().get("cmd").toString();
        DataType data = (DataType) event.getArguments().get("params");
        try {
            switch (commandName) {
                case "2.32":
                    List<Slot> players = new ArrayList<>();
                    for (String key : data.getKeys()) {
                        // Player entries are keyed "player" plus the seat index; for "player2" the
                        // substring after the prefix gives index 2.
                        if (key.startsWith("player")) {
                            DataType playerData = data.getObject(key);
                            int index = Integer.parseInt(
                                    key.substring("player".length()));
                            Slot player = new Slot(parsePlayerInfo(index, playerData,
                                    manager.getRoom()));
                            // The payload's "time" becomes the slot's points, "abort" its done
                            // flag and "dc" its skipped flag.
                            player.setPoints(playerData.getInt("time"));
                            player.setDone(playerData.getBool("abort"));
                            player.setSkipped(playerData.getBool("dc"));
                            players.add(player);
                        }
                    }
                    // The slots go in the order getKeys yields them, together with the raw game
                    // state bytes.
                    manager.getEngine().restoreState(players.toArray(
                            new Slot[players.size()]), data.getBytes("data"));
                    break;
                case "2.12":
                    manager.getEngine().applyPacket(data.getInt("id"), data.getBytes("data"));
                    break;
                case "2.abort":
                    manager.getEngine().setSlotEnabled(data.getInt("pid"), data.getBool("abort"));
                    break;
                case "2.dc":
                    manager.getEngine().setSlotSelected(data.getInt("pid"), data.getBool("dc"));
                    break;
                case "2.time":
                    manager.getEngine().setSlotValue(data.getInt("pid"), data.getInt("time"));
                    break;
                case "2.4":
                    GameResult result = parseRoundResult(data);
                    // Each listed player id is paired with the slot data the engine holds at
                    // decoding time, so the snapshot keeps that round's seat details.
                    Map<Integer, ThreadInfo> board = new HashMap<>();
                    for (PlayerResult playerResult : result.getPlayers()) {
                        board.put(playerResult.getId(), manager.getEngine().getSlot(
                                playerResult.getId()).getSlotData());
                    }
                    return new SnapshotData(result, board);
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private GameResult parseRoundResult(DataType data) {
        // The overall outcome comes from the top-level "result" code; each player entry adds its
        // own result code and "point" value.
        Outcome outcome = Outcome.fromCode(data.getInt("result"));
        List<PlayerResult> results = new ArrayList<>();
        for (String key : data.getKeys()) {
            if (key.startsWith("player")) {
                DataType playerData = data.getObject(key);
                int id = Integer.parseInt(key.substring("player".length()));
                results.add(new PlayerResult(id, ResultType.fromCode(
                        playerData.getInt("result")),
                        playerData.getInt("point")));
            }
        }

        GameResult gameResult = new GameResult();
        gameResult.setOutcome(outcome);
        gameResult.getPlayers().addAll(results);
        return gameResult;
    }

    private ThreadInfo parsePlayerInfo(int index, DataType user, Conversation room) {
        // With "un" present, the player is built from the payload, and the two flags compare that
        // name with the ids of the room's current and default threads. Without it, the seat is
        // looked up in the room by index.
        return user.has("un") ? new ThreadInfo(user.getString("un"),
                user.getString("name"), user.getString("photo"),
                user.getInt("level"), room.getCurrentThread().getId().equals(user.getString("un")),
                room.getDefaultThread().getId().equals(user.getString("un")), index)
                : room.getThread(index);
    }
}
