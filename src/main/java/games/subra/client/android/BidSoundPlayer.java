package games.subra.client.android;

import android.content.Context;

/**
 * Bid sound player
 */
public class BidSoundPlayer extends SoundPlayer implements BidSound {
	/**
	 * Runs after the SoundPlayer constructor, so soundManager must already be set by then.
	 */
	private int bidSoundId = soundManager.load(R.raw.bid);
	private int passSoundId = soundManager.load(R.raw.pass);

	/**
	 * Constructor
	 *
	 * @param activity the context
	 */
	public BidSoundPlayer(Context activity) {
		super(activity);
	}

	@Override
	public void playBid() {
		soundManager.play(bidSoundId);
	}

	@Override
	public void playPass() {
		soundManager.play(passSoundId);
	}
}
