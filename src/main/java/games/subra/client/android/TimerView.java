/*
 * A circular countdown ring built on CircleProgressView. animateProgress starts a linear
 * ValueAnimator that drains progress, from the share of time left down to zero, over the remaining
 * seconds. reset cancels any running animation and empties the ring. The stroke width follows the
 * view width at each layout, and the ring's text is drawn transparent.
 */
package games.subra.client.android;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

public class TimerView extends CircleProgressView {
    /**
     * Kept so a later animateProgress or reset can cancel the countdown in progress.
     */
    private ValueAnimator animator;

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
    }

    public void animateProgress(final int duration, int elapsed) {
        // A duration of 0 only clears the ring, which also avoids the division by duration below.
        if (duration == 0) {
            reset();
        } else {
            // elapsed must not exceed duration, because a negative finishTime makes setDuration
            // throw.
            int finishTime = duration - elapsed;

            // A countdown still running is stopped first, so only the new one drives the ring.
            reset();
            // The start value is the share of time still to run, scaled to getMax(). For example,
            // max 100, duration 30 and elapsed 12 give finishTime 18 and a start of 100*18/30 =
            // 60, falling to 0.
            animator = ValueAnimator.ofInt(getMax() * finishTime / duration, 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setProgress(((Integer) animation.getAnimatedValue()).intValue());
                }
            });

            // Converts seconds to milliseconds, so 18 seconds runs for 18000 ms at a steady rate.
            animator.setDuration(finishTime * 1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }
    }

    public void reset() {
        if (animator != null) {
            animator.cancel();
        }
        // Progress drops to 0 at once, and a cancelled animator sends no further updates.
        setProgress(0.0F);
    }

    private void initStyle() {
        // Stops the framework from saving and restoring this view's state.
        setSaveEnabled(false);
        setFinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.player_timer_finished_color));
        setUnfinishedStrokeColor(ContextCompat.getColor(getContext(), R.color.player_timer_unfinished_color));
        setTextColor(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = r - l;
        // The stroke is a thirteenth of the width, so 260px gives 20px. PlayerLayout reads this
        // width to place its flag, and CrownPlayerLayout reads it to overlap the crown.
        setFinishedStrokeWidth(width / 13);
        setUnfinishedStrokeWidth(width / 13);
    }
}
