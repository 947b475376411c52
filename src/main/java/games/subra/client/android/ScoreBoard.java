/*
 * Shows a team's score as up to seven set-point icons plus a total, using the widget_hokm_score
 * layout. Implementing both SetPointView and TotalPointView lets one view take both kinds of
 * update. onSizeChanged resizes the parts in proportion to the height.
 */
package games.subra.client.android;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class ScoreBoard extends LinearLayout implements SetPointView, TotalPointView {
	protected ImageView[] setPoints;
	protected TextView totalPointView;

	public ScoreBoard(Context context) {
		super(context);
		initViews();
	}

	public ScoreBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ScoreBoard(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	// lifecycle

	private void initViews() {
		setGravity(Gravity.CENTER_VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.widget_hokm_score, this, true);

		setPoints = new ImageView[7];
		setPoints[0] = findViewById(R.id.setPoint1);
		setPoints[1] = findViewById(R.id.setPoint2);
		setPoints[2] = findViewById(R.id.setPoint3);
		setPoints[3] = findViewById(R.id.setPoint4);
		setPoints[4] = findViewById(R.id.setPoint5);
		setPoints[5] = findViewById(R.id.setPoint6);
		setPoints[6] = findViewById(R.id.setPoint7);
		totalPointView = findViewById(R.id.totalPoint);

		// Posts a layout request to a Handler on the constructing thread, so a further layout pass
		// runs after the current message, once construction has finished.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}

	// public API

	@Override
	public void setSetPoint(int newSetPoint) {
		for (int setPointIndex = 0; setPointIndex < 7; setPointIndex++) {
			// Shows the first newSetPoint icons. Example: 3 shows icons 0 to 2 and hides 3 to 6; 7
			// or more shows all, and 0 or less hides all.
			if (setPointIndex < newSetPoint) {
				setPoints[setPointIndex].setVisibility(View.VISIBLE);
			} else {
				setPoints[setPointIndex].setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void setTotalPoint(int newTotalPoint) {
		totalPointView.setText(String.valueOf(newTotalPoint));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// setSize is protected so a subclass can size from a different dimension.
		setSize(h);
	}

	protected void setSize(int height) {
		// Example with height 270: the total box is 90 by 90, and each icon is 60 high and 40 wide
		// with margins of 7 after integer division.
		LayoutParams totalPointParams = (LayoutParams) totalPointView.getLayoutParams();
		totalPointParams.width = totalPointParams.height = height / 3;
		totalPointView.setLayoutParams(totalPointParams);

		for (ImageView setPoint : setPoints) {
			// The cast requires every icon to sit in a TableRow in the layout.
			TableRow.LayoutParams setPointParams = (TableRow.LayoutParams) setPoint.getLayoutParams();
			setPointParams.height = height * 2 / 9;
			setPointParams.width = setPointParams.height * 2 / 3;
			int margin = setPointParams.height / 8;
			setPointParams.setMargins(margin, margin, margin, margin);
			setPoint.setLayoutParams(setPointParams);
		}
	}
}
