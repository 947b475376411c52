/*
 * Configures a GameType through its inherited fields: the name key and the player count.
 */
package games.subra.client.android;

public class HeartsGame extends GameType {

	/**
	 * Four seats and no room options.
	 */
	public HeartsGame() {
		name = "hearts";
		playerCount = 4;
	}

}
