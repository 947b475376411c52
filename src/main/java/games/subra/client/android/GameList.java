/*
 * Fixed list of five game types in insertion order, with a linear lookup by name.
 */
package games.subra.client.android;

import java.util.ArrayList;

public class GameList extends ArrayList<GameType> {
    public GameList(){
        add(new HokmVariant());
        add(new ShelemRules());
        add(new HeartsGame());
        add(new PasurGame());
        add(new BgGameType());
    }

    /**
     * Returns the first type whose name equals the argument, or null when none matches.
     */
    public GameType findByName(String name){
        for (GameType game : this){
            if(game.getName().equals(name)){
                return game;
            }
        }
        return null;
    }
}
