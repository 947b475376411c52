package games.subra.client.android;

/**
 * Collect sound
 */
public interface CollectSound  extends CardGameSounds{
	/**
	 * Play collect sound effect
	 */
	void playCollect();
}
