/*
 * Shows a count as a horizontal row of identical card images, adding or removing children until
 * the number of images equals the value passed to setCount.
 */
package games.subra.client.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Card Count view
 */
public class CardCountView extends LinearLayout implements CountView {
    /**
     * Constructor
     *
     * @param context application context
     */
    public CardCountView(Context context) {
        super(context);
        setHorizontal();
    }

    /**
     * Constructor using layout attributes
     */
    public CardCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontal();
    }

    /**
     * Constructor with default style
     *
     * @param context      application context
     * @param attrs        attributes
     * @param defStyleAttr the view style
     */
    public CardCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontal();
    }

    @Override
    public void setCount(int value) {
        // Shrinking removes the first child once per step. For example, five children and a value
        // of 2 remove three. A negative value is clamped to 0, which clears the row.
        if (this.getChildCount() > value) {
            for (int i = Math.max(value, 0), l = this.getChildCount(); i < l; i++) {
                this.removeViewAt(0);
            }
        } else if (this.getChildCount() < value) {
            // Growing appends new wrap-content images until the child count reaches the value. For
            // example, two children and a value of 4 add two.
            for (int i = this.getChildCount(); i < value; i++) {
                ImageView soor = new ImageView(this.getContext());
                soor.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                soor.setImageResource(R.drawable.soor);

                this.addView(soor);
            }
        }
    }

    private void setHorizontal() {
        this.setOrientation(HORIZONTAL);
    }
}
