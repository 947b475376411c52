/*
 * A ScoreBoard laid out vertically and centred horizontally, sized from its width instead of its
 * height.
 */
package games.subra.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

public class VerticalScoreBoard extends ScoreBoard {
	public VerticalScoreBoard(Context context) {
		super(context);
		initViews();
	}

	public VerticalScoreBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public VerticalScoreBoard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * Separate from ScoreBoard's private initViews, which has already run inside the super
	 * constructor.
	 */
	private void initViews() {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The superclass has already called setSize(h); this second call replaces it with the
		// width. Example: width 90 gives a 30 by 30 total and icons 20 high and 13 wide.
		setSize(w);
	}
}
