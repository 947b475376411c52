/*
 * Converts between room properties and ConversationSettings in both directions. toRoomSettings
 * reads the game, chat, lock, level and per-game variables from a room; toParams writes the same
 * fields back as request parameters.
 */
package games.subra.client.android;

public class RoomMapper {

    public static ConversationSettings toRoomSettings(Member room, GameList gameList) {
        ConversationSettings config = new ConversationSettings();
        // A NullPointerException anywhere in this block stops filling, and the settings are
        // returned as filled so far.
        try {
            if (room != null) {
                config.setStore(gameList.findByName(room.getProperty("game").asString()));
                config.setEnabled(room.getProperty("chat_enable").asBoolean());
                config.setMuted(room.getProperty("locked").asBoolean());
                config.setLevel(room.getProperty("level").asInteger());
                // One value is added per game variable in the store's order, 0 where the room
                // lacks it: variables [a, b] with only b=3 set give [0, 3].
                if (config.getStore().getVariables().size() > 0) {
                    for (GameParam param : config.getStore().getVariables()) {
                        if (room.hasProperty(param.getName())) {
                            config.getMembers().add(room.getProperty(param.getName()).asInteger());
                        } else {
                            config.getMembers().add(0);
                        }
                    }
                }
            }
        } catch (NullPointerException ignored) {
        }
        return config;
    }

    public static DataType toParams(ConversationSettings config) {
        DataType params = new DataType();
        params.put("game", config.getStore().getName());
        // "locked" maps to muted and "chat_enable" to enabled, matching toRoomSettings.
        params.put("locked", config.isMuted());
        params.put("chat_enable", config.isEnabled());
        params.put("level", config.getLevel());
        params.put("params", config.getMembers());
        return params;
    }
}
