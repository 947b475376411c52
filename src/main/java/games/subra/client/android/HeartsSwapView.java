/*
 * Shows a swap prompt made of a direction arrow and a button, inflated from widget_hearts_swap_dlg
 * into this centred vertical layout. showArrow makes the whole view visible with the button
 * hidden, and showButton reveals the button later. A button click goes to the listener set through
 * setOnSwapClickListener.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class HeartsSwapView extends LinearLayout implements SwapDialog {
	private ImageView arrowView;
	private Button button;
	private SwapClickListener listener;

	public HeartsSwapView(Context context) {
		super(context);
		initViews();
	}

	public HeartsSwapView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public HeartsSwapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	@Override
	public void showArrow(SwapDirection direction) {
		// A direction not listed here keeps whatever image was shown before.
		switch (direction) {
			case Up:
				arrowView.setImageResource(R.drawable.ic_arrow_up_white_24dp);
				break;
			case Left:
				arrowView.setImageResource(R.drawable.ic_arrow_left_white_24dp);
				break;
			case Right:
				arrowView.setImageResource(R.drawable.ic_arrow_right_white_24dp);
				break;
		}

		setVisibility(View.VISIBLE);
		// INVISIBLE keeps the button's space, so the arrow does not shift when showButton later
		// reveals it.
		hideButton();
	}

	@Override
	public void hide() {
		// GONE removes the whole prompt from layout, unlike hideButton.
		setVisibility(GONE);
	}

	@Override
	public void setOnSwapClickListener(SwapClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void showButton() {
		this.button.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideButton() {
		this.button.setVisibility(View.INVISIBLE);
	}

	private void initViews() {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);

		// Inflating with this view as root attaches the layout's views as children, so
		// findViewById below finds them.
		inflate(getContext(), R.layout.widget_hearts_swap_dlg, this);

		arrowView = findViewById(R.id.image);
		button = findViewById(R.id.button);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks before a listener is set are ignored.
				if (listener != null) {
					listener.onSwapClick();
				}
			}
		});
	}
}
