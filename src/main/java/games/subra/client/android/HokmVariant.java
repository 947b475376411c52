/*
 * Registers a four-player game type named hokm with two parameters.
 */
package games.subra.client.android;

public class HokmVariant extends GameType {

	public HokmVariant() {
		name = "hokm";
		playerCount = 4;
		variables.add(new GameParam("point", 0, 2, 2));
		variables.add(new GameParam("SN", 0, 1, 0));
	}

}
