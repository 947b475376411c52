/*
 * Builds a ThreadInfo for a room user, or ThreadInfo.EMPTY for null, using the last joined room
 * for the game name and the owner check.
 */
package games.subra.client.android;

public class PlayerMapper {

    public static ThreadInfo toPlayerInfo(Channel user) {
        if (user == null) {
            return ThreadInfo.EMPTY;
        }

        Member room = user.getUserManager().getContext().getLastJoinedRoom();
        String gameName = room.getProperty("game").asString();
        return new ThreadInfo(
                user.getName(),
                user.getParam("name").asString(),
                user.getParam("photo").asString(),
                user.hasParam("point" + gameName)
                        ? LevelCalculator.
                        levelFromPoints(user.getParam("point" + gameName).asInteger())
                        : 0,
                room.getDisplayName().equals(user.getParam("name").asString()),
                user.isItMe(),
                user.getPlayerId() - 1);
    }
}
