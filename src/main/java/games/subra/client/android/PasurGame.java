/*
 * Registers the pasur game type under its name with two players.
 */
package games.subra.client.android;

public class PasurGame extends GameType {
    public PasurGame() {
        name = "pasur";
        playerCount = 2;
    }
}
