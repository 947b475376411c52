/*
 * Shows a team's total as bold, centred white text on bg_total_point, with the text size taken in
 * pixels from the total_point_text_size dimension.
 */
package games.subra.client.android;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

public class TotalPointTextView extends AppCompatTextView implements TotalPointView {
	public TotalPointTextView(Context context) {
		super(context);
		initView();
	}

	public TotalPointTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TotalPointTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Runs after the superclass constructor, so these values replace the same ones set in XML.
	 */
	private void initView() {
		setBackgroundResource(R.drawable.bg_total_point);
		setGravity(Gravity.CENTER);
		setTextColor(ContextCompat.getColor(getContext(), R.color.white));
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.total_point_text_size));
		// Passing the current typeface keeps its family and only adds bold.
		setTypeface(getTypeface(), Typeface.BOLD);
	}

	@Override
	public void setTotalPoint(int newTotalPoint) {
		setText(String.valueOf(newTotalPoint));
	}
}
