package games.subra.client.android;

/**
 * Collect sound
 */
public interface CollectSound  extends SoundEffects2{
	/**
	 * Play collect sound effect
	 */
	void playCollect();
}
