/*
 * Turns a round-result room variable into one SnapshotData event. The event holds the parsed
 * outcome and per-player results, plus each listed player's slot data taken from the current
 * engine.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameResultHandler extends BaseHandler<GameEngineManager> {

    public GameResultHandler(GameEngineManager manager) {
        super(manager);
    }

    @Override
    public void onVariable(String name, DataType data) {
        GameResult result = parseRoundResult(data);
        Map<Integer, ThreadInfo> board = new HashMap<>();
        for (PlayerResult playerResult : result.getPlayers()) {
            // getEngine creates an engine if none exists yet, so this lookup does not see a null
            // engine.
            board.put(playerResult.getId(), module.getEngine().getSlot(
                    playerResult.getId()).getSlotData());
        }
        send(new SnapshotData(result, board));
    }

    private GameResult parseRoundResult(DataType data) {
        Outcome outcome = Outcome.fromCode(data.getInt("result"));
        List<PlayerResult> results = new ArrayList<>();
        for (String key : data.getKeys()) {
            if (key.startsWith("player")) {
                DataType playerData = data.getObject(key);
                // A key "player3" yields id 3; keys without the prefix are ignored.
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
}
