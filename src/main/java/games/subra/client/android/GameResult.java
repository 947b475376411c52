/*
 * Serializable holder whose outcome is set after construction. players is the live mutable list
 * itself; there is no setter or add method, so callers fill it through getPlayers.
 */
package games.subra.client.android;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of a finished game ("2.4"): how it ended and each player's result.
 */
public class GameResult implements Serializable {
    private Outcome outcome;
    private List<PlayerResult> players = new ArrayList<>();

    public Outcome getOutcome() {
        return outcome;
    }

    public void setOutcome(Outcome outcome) {
        this.outcome = outcome;
    }

    public List<PlayerResult> getPlayers() {
        return players;
    }
}
