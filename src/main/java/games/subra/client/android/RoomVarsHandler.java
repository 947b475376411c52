/*
 * Watches room variable changes in online rooms: if any changed name is relevant to the room's
 * game, it sends fresh room settings, and a change of game also re-sends each user's info. Any
 * exception is caught and printed, so a failing update sends nothing further.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoomVarsHandler extends BaseHandler<RoomManager> {

    public RoomVarsHandler(RoomManager roomManager) {
        super(roomManager);
    }

    @Override
    public void onEvent(BusEvent event) {
        try {
            Member room = (Member) event.getArguments().get(ParamKeys.ROOM);
            if (room.isOnline()) {
                List<String> changedVars = (List<String>) event.getArguments().get("changedVars");
                GameList gameList = module.getGameList();
                // findByName returns null for an unknown game, and the type is then used by
                // isRelevantChange inside the try block.
                GameType gameType = gameList.findByName(room.getProperty(ParamKeys.GAME).asString());
                if (isRelevantChange(gameType, changedVars)) {
                    send(new SettingsHolder(RoomMapper.toRoomSettings(room, gameList)));
                    if (changedVars.contains(ParamKeys.GAME)) {
                        for (Channel user : room.getChannels()) {
                            send(new PlayerUpdatedEvent(PlayerMapper.toPlayerInfo(user)));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Relevant names are GAME, LEVEL, CHAT_ENABLE and LOCKED plus each parameter name the game
     * type declares; for the bg type POINT is added, so a change to point alone counts.
     */
    private boolean isRelevantChange(GameType type, List<String> changedVars) {
        List<String> relevantVars =
                Arrays.asList(ParamKeys.GAME, ParamKeys.LEVEL, ParamKeys.CHAT_ENABLE, ParamKeys.LOCKED);
        if (type.getVariables().size() > 0) {
            // Arrays.asList is fixed-size, so it is copied before more names are added.
            relevantVars = new ArrayList<>(relevantVars);
            for (GameParam param : type.getVariables()) {
                relevantVars.add(param.getName());
            }
        }
        return !Collections.disjoint(changedVars, relevantVars);
    }
}
