package games.subra.client.android;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * Point text view
 */
public class PointTextView2 extends PointTextView3 implements PointView {
    /**
     * Constructor
     *
     * @param context application context
     */
    public PointTextView2(Context context) {
        super(context);
    }

    /**
     * Constructor used in XML
     *
     * @param context application context
     * @param attrs   attributes
     */
    public PointTextView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor with default style
     *
     * @param context      application context
     * @param attrs        attributes
     * @param defStyleAttr the view style
     */
    public PointTextView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPoint(int value) {
        // %d formats with the default locale, so the digits can follow the device's locale. The
        // number is followed by a fixed suffix.
        setText(String.format("%d \u0627\u0645\u062a\u06cc\u0627\u0632", Integer.valueOf(value)));
    }
}
