/*
 * Game type registered under Config.GAME_BG for two players, declaring a single GameParam keyed by
 * ParamKeys.POINT.
 */
package games.subra.client.android;

public class BgGameType extends GameType {

    public BgGameType() {
        name = Config.GAME_BG;
        playerCount = 2;
        variables.add(new GameParam(ParamKeys.POINT, 0, 2, 0));
    }
}
