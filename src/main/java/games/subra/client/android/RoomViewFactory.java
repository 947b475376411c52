package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class RoomViewFactory
{
    /**
     * A missing photo becomes an empty string, and a missing level becomes 0.
     */
    public static RoomInfo create(final Member room, final GameType gameType) {
        return new RoomInfo(room.getId(), room.getDisplayName(), readPhoto(room), readLevel(room), readParamValues(room, gameType), room.getRank());
    }
    
    private static String readPhoto(final Member room) {
        String photo = "";
        if (room.hasProperty("photo")) {
            photo = room.getProperty("photo").asString();
        }
        return photo;
    }
    
    // a missing room property falls back to the parameter's default
    private static List<Integer> readParamValues(final Member room, final GameType gameType) {
        final ArrayList<Integer> list = new ArrayList<Integer>();
        final ArrayList<GameParam> variables = gameType.getVariables();
        // There is one value per game-type variable, in the variable order. A type with no
        // variables gives an empty list, and a null gameType throws at getVariables.
        if (variables.size() > 0) {
            for (final GameParam gameParam : variables) {
                if (room.hasProperty(gameParam.getName())) {
                    list.add(room.getProperty(gameParam.getName()).asInteger());
                }
                else {
                    list.add(gameParam.getDefaultValue());
                }
            }
        }
        return list;
    }
    
    private static int readLevel(final Member room) {
        int level = 0;
        if (room.hasProperty("level")) {
            level = room.getProperty("level").asInteger();
        }
        return level;
    }
}
