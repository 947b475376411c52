package games.subra.client.android;

public class RoomMapper {

    /**
     * With a null room, returns default settings. A NullPointerException from a missing property
     * is swallowed, keeping whatever was set before it.
     */
    public static ConversationSettings toRoomSettings(Member room, GameList session) {
        ConversationSettings config = new ConversationSettings();
        try {
            if (room != null) {
                config.setStore(session.findByName(room.getProperty("game").getString()));
                config.setEnabled(room.getProperty("chat_enable").getBoolean());
                config.setMuted(room.getProperty("locked").getBoolean());
                config.setLevel(room.getProperty("level").getInteger());
                // Adds one member value per game parameter, in parameter order, using 0 when the
                // room lacks that property.
                if (config.getStore().getParams().size() > 0) {
                    for (GameParam param : config.getStore().getParams()) {
                        if (room.hasProperty(param.getName())) {
                            config.getMembers().add(room.getProperty(param.getName()).getInteger());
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

    /**
     * Sends the member list in the same per-parameter order used when reading.
     */
    public static DataObject toParams(ConversationSettings config) {
        DataObject params = new DataObject();
        params.put("game", config.getStore().getName());
        params.put("locked", config.isEnabled());
        params.put("chat_enable", config.isMuted());
        params.put("level", config.getLevel());
        params.putList("params", config.getMembers());
        return params;
    }
}
