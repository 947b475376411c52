/*
 * Base description of a game; subclasses fill in name, playerCount and variables in their
 * constructors.
 */
package games.subra.client.android;

import java.util.ArrayList;

public abstract class GameType {
    protected String name;
    protected int playerCount;
    protected ArrayList<GameParam> variables = new ArrayList<>();

    public String getName() {
        return name;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    /**
     * Returns the live list, so callers see and can change the game's parameters.
     */
    public ArrayList<GameParam> getVariables() {
        return variables;
    }

    /**
     * Equality depends only on the name, so any two instances of the same game compare equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GameType && ((GameType) o).getName().equals(name);
    }
}
