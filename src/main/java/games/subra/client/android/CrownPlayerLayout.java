/*
 * Adds a crown image above the standard player widget. The constructor inserts the crown as the
 * first child and anchors the widget's previous first child below it. onLayout then sizes the
 * crown to half the width and pulls it down a little over the timer ring, before the inherited
 * layout sizes the rest. showCrown and hideCrown only toggle its visibility.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CrownPlayerLayout extends PlayerLayout {
    private ImageView crown;

    public CrownPlayerLayout(Context context) {
        this(context, null);
    }

    public CrownPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrownPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        crown = new AppCompatImageView(context);
        crown.setId(R.id.crown);
        crown.setAdjustViewBounds(true);
        crown.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.crown));
        // Index 0 makes the crown the first child, so the content inflated by PlayerLayout moves
        // to index 1.
        addView(crown, 0);

        // getChildAt(1) depends on the crown having just been inserted at 0. The cast requires
        // that child's params to be RelativeLayout params.
        View view = getChildAt(1);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.addRule(BELOW, R.id.crown);
        updateViewLayout(view, lp);
    }

    public void showCrown() {
        crown.setVisibility(VISIBLE);
    }

    public void hideCrown() {
        // INVISIBLE keeps the crown's space, so the content anchored below it stays in place.
        crown.setVisibility(INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;

        LayoutParams crownLp = (LayoutParams) crown.getLayoutParams();
        // For a width of 260 the crown is 130 wide, with 65 on each side.
        crownLp.width = width / 2;
        crownLp.leftMargin = crownLp.rightMargin = (width - crownLp.width) / 2;
        // The cast binds before the division. With width 260 and a 20px stroke (TimerView uses
        // 260/13): 130*-3/25 = -15, and 20/3 = 6, so the margin is -21. The negative margin lets
        // the crown overlap the content below.
        crownLp.bottomMargin = crownLp.width * -3 / 25 - (int) timer.getUnfinishedStrokeWidth() / 3;
        crown.setLayoutParams(crownLp);

        // The crown params are set first, then PlayerLayout.onLayout sizes the circle, timer,
        // avatar and flag from the same width.
        super.onLayout(changed, l, t, r, b);
    }

}
