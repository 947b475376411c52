package games.subra.client.android;

import android.content.Context;

/**
 * Bid sound player
 */
public class BidSoundPlayer extends GameSoundEffects implements BidSound {
	/**
	 * Runs after the GameSoundEffects constructor, so soundPlayer is already set by then.
	 */
	private int bidSoundId = soundPlayer.load(R.raw.bid);
	private int passSoundId = soundPlayer.load(R.raw.pass);

	/**
	 * Constructor
	 *
	 * @param context the context
	 */
	public BidSoundPlayer(Context context) {
		super(context);
	}

	@Override
	public void playBid() {
		soundPlayer.play(bidSoundId);
	}

	@Override
	public void playPass() {
		soundPlayer.play(passSoundId);
	}
}
