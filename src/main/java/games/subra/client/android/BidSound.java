package games.subra.client.android;

/**
 * Bid sound
 *
 * Allows playing bid sound
 */
public interface BidSound extends SoundEffects2 {
	/**
	 * Play bid sound
	 */
	void playBid();

	/**
	 * Play pass sound
	 */
	void playPass();
}
