package games.subra.client.android;

public class ShelemRules extends GameType {
    public ShelemRules() {
        name = "shelem";
        // Four seats, matching the four hands in ShelemStateImpl.
        playerCount = 4;
        variables.add(new GameParam("point", 0, 2, 1));
        variables.add(new GameParam("joker", 0, 1, 0));

    }
}
