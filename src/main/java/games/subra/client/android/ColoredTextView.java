/*
 * A text view that always draws bold text at the small text dimension with about 8dp of side
 * padding, and offers a chainable colour setter so one can be built and tinted in a single
 * expression.
 */
package games.subra.client.android;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class ColoredTextView extends AppCompatTextView {

    public ColoredTextView(Context context) {
        this(context, null);
    }

    public ColoredTextView(Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColoredTextView(Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    /**
     * Returns this, so a fresh instance can be coloured and passed straight on, as the menu
     * controller does.
     */
    public ColoredTextView setTextColorRes(int colorResId) {
        setTextColor(ContextCompat.getColor(getContext(), colorResId));
        return this;
    }

    private void applyStyle() {
        setTypeface(getTypeface(), Typeface.BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));

        float factor = getResources().getDisplayMetrics().density;
        // Converts 8dp to whole pixels, rounding to the nearest: at density 1.33, 8 × 1.33 + 0.5 =
        // 11.14, giving 11.
        int pixel = (int) (8 * factor + 0.5f);
        setPadding(pixel, 0, pixel, 0);
    }
}
