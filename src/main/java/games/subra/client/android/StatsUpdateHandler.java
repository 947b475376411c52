/*
 * Packs a player stats payload into a RoomSettings and sends it. Each RoomSettings field carries
 * one stat: game as name, name as description, photo as password, totalpoints as max users, point
 * as max spectators, leaves as min level.
 */
package games.subra.client.android;

public class StatsUpdateHandler extends BaseHandler<GameAccessController> {

    public StatsUpdateHandler(GameAccessController module) {
        super(module);
    }

    @Override
    public void onVariable(String name, DataType data) {
        RoomSettings config = new RoomSettings();
        config.setName(data.getString("game"));
        config.setDescription(data.getString("name"));
        config.setPassword(data.getString("photo"));
        config.setMaxUsers(data.getInt("totalpoints"));
        config.setMaxSpectators(data.getInt("point"));
        config.setMinLevel(data.getInt("leaves"));
        send(config);
    }
}
