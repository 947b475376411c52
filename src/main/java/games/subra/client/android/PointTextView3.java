/*
 * A centred white label that shows a point total multiplied by five. Its text direction is fixed
 * to left-to-right, so signs and digits keep their order in a right-to-left locale. Every
 * constructor applies the same style.
 */
package games.subra.client.android;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

public class PointTextView3 extends AppCompatTextView implements PointTotalDisplay {
    public PointTextView3(Context context) {
        super(context);

        applyStyle();
    }

    public PointTextView3(Context context, @android.support.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);

        applyStyle();
    }

    public PointTextView3(Context context, @android.support.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyStyle();
    }

    @Override
    public void setPoint(int point) {
        // For example, setPoint(-7) shows -35, and the left-to-right direction keeps the minus
        // sign in front.
        setText(String.valueOf(point * 5));
    }

    private void applyStyle() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_normal));
        setTextDirection(TEXT_DIRECTION_LTR);
        setGravity(Gravity.CENTER);
    }
}
