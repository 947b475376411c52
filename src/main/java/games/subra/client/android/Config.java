/*
 * Constants for the client: the seat limit, the server endpoint, app and registration names, and
 * the game identifiers, such as GAME_BG, which BgGameType reports as its name and
 * GameList.findByName matches.
 */
package games.subra.client.android;

public class Config {
    public static final int MAX_PLAYERS = 5;
    public static final String SERVER_HOST = "play.example";
    public static final int SERVER_PORT = 4200;
    public static final String APP_NAME = "Subra";
    public static final String REGISTER_NAME = "SubraRegister";
    public static final String GAME_HOKM = "hokm";
    public static final String GAME_SHELEM = "shelem";
    public static final String GAME_HEARTS = "hearts";
    public static final String GAME_PASUR = "pasur";
    public static final String GAME_BG = "bg";
}
