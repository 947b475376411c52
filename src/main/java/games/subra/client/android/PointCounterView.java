package games.subra.client.android;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Point text view
 */
public class PointCounterView extends PointTextView implements PointView {
    /**
     * Constructor
     *
     * @param context application context
     */
    public PointCounterView(Context context) {
        // No setPoint here. The PointView method has to come from PointTextView, because this
        // class is concrete.
        super(context);
    }

    /**
     * Constructor used in XML
     *
     * @param context application context
     * @param attrs   attributes
     */
    public PointCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor with default style
     *
     * @param context      application context
     * @param attrs        attributes
     * @param defStyleAttr the view style
     */
    public PointCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
