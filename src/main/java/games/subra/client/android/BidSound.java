package games.subra.client.android;

/**
 * Bid sound
 *
 * Allows playing bid sound
 */
public interface BidSound extends CardGameSounds {
	/**
	 * Play bid sound
	 */
	void playBid();

	/**
	 * Play pass sound
	 */
	void playPass();
}
