/*
 * Shows a set-point count as white text on the bg_set_point background, a text-only alternative to
 * ScoreBoard's icons.
 */
package games.subra.client.android;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SetPointTextView extends AppCompatTextView implements SetPointView {
	public SetPointTextView(Context context) {
		super(context);
		initView();
	}

	public SetPointTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public SetPointTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		setTextColor(ContextCompat.getColor(getContext(), R.color.white));
		setBackgroundResource(R.drawable.bg_set_point);
	}

	@Override
	public void setSetPoint(int newSetPoint) {
		// Writes the number as decimal text with no range limit; 12 shows "12".
		setText(String.valueOf(newSetPoint));
	}
}
