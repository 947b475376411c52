/*
 * Shows a point value as centred white text on the bg_total_point background.
 */
package games.subra.client.android;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

public class PointTextView extends AppCompatTextView implements PointDisplay {
	public PointTextView(Context context) {
		super(context);
		applyStyle();
	}

	public PointTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle();
	}

	public PointTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyStyle();
	}

	@Override
	public void setPoint(int value) {
		setText(String.valueOf(value));
	}

	@Override
	public void hide() {

	}

	@Override
	public void show() {

	}

	/**
	 * Runs in every constructor after the superclass, so these settings replace any background,
	 * gravity, colour or text size given in XML.
	 */
	private void applyStyle() {
		setBackgroundResource(R.drawable.bg_total_point);
		setGravity(Gravity.CENTER);
		setTextColor(ContextCompat.getColor(getContext(), R.color.white));
		// getDimension already returns pixels, so the size is set in pixel units to avoid scaling
		// it a second time.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_very_small));
	}
}
