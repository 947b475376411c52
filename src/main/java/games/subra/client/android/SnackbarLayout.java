/*
 * Snackbar content view made of a message text and an action button. It caps its width and
 * switches between side-by-side and stacked layouts. onMeasure measures once, re-measures at
 * maxWidth when it is too wide, and then checks the message line count and button width to choose
 * an orientation and message padding. It measures again only when that choice changed something.
 * The fade methods animate the message, and the button only while it is visible.
 */
package games.subra.client.android;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

@android.support.annotation.RestrictTo(android.support.annotation.RestrictTo.Scope.LIBRARY_GROUP)
public class SnackbarLayout extends LinearLayout implements android.support.design.widget.BaseTransientBottomBar.ContentViewCallback {
    private TextView messageView;
    private Button actionView;

    /**
     * Both caps are -1 when the attribute is absent, and then the checks that follow are skipped.
     */
    private int maxWidth;
    private int maxActionWidth;

    public SnackbarLayout(Context context) {
        this(context, null);
    }

    public SnackbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, android.support.design.R.styleable.SnackbarLayout);
        // Read once at construction; later changes to attributes do not update these fields.
        maxWidth = a.getDimensionPixelSize(android.support.design.R.styleable.SnackbarLayout_android_maxWidth, -1);
        maxActionWidth = a.getDimensionPixelSize(android.support.design.R.styleable.SnackbarLayout_maxActionInlineWidth, -1);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Found after inflation; onMeasure and the animations need both views, so they depend on
        // this having run.
        messageView = findViewById(android.support.design.R.id.snackbar_text);
        actionView = findViewById(android.support.design.R.id.snackbar_action);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public Button getActionView() {
        return actionView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxWidth > 0) {
            // Re-measures with an exact spec when the first pass is wider than the cap. That spec
            // is also reused for any later re-measure in this call.
            if (getMeasuredWidth() > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        final Resources res = getResources();
        final int multiLineVPadding = res.getDimensionPixelSize(android.support.design.R.dimen.design_snackbar_padding_vertical_2lines);
        final int singleLineVPadding = res.getDimensionPixelSize(android.support.design.R.dimen.design_snackbar_padding_vertical);
        // Uses the text layout made by the measure pass above, so it reflects the width just
        // applied.
        final boolean isMultiLine = messageView.getLayout().getLineCount() > 1;

        boolean remeasure = false;
        // Stacks vertically only when the message wraps and the button is wider than the inline
        // limit.
        if (isMultiLine && maxActionWidth > 0 && actionView.getMeasuredWidth() > maxActionWidth) {
            // Bottom padding is the difference of the two dimensions, which leaves a smaller gap
            // above the stacked button. If they were 24 and 14 pixels, the padding would be 24 on
            // top and 10 below.
            if (updateOrientation(VERTICAL, multiLineVPadding, multiLineVPadding - singleLineVPadding)) {
                remeasure = true;
            }
        } else {
            // Side by side, the message gets equal top and bottom padding: the two-line value when
            // it wraps, otherwise the single-line value.
            final int messagePadding = isMultiLine ? multiLineVPadding : singleLineVPadding;
            if (updateOrientation(HORIZONTAL, messagePadding, messagePadding)) {
                remeasure = true;
            }
        }

        // The third measure pass happens only when the orientation or padding actually changed, so
        // a stable layout measures at most twice.
        if (remeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Returns true if either the orientation or the message padding was changed, which tells
     * onMeasure to measure again.
     */
    private boolean updateOrientation(int orientation, int messagePadTop, int messagePadBottom) {
        boolean changed = false;
        if (getOrientation() != orientation) {
            setOrientation(orientation);
            changed = true;
        }
        if (messageView.getPaddingTop() != messagePadTop
                || messageView.getPaddingBottom() != messagePadBottom) {
            setPaddingCompat(messageView, messagePadTop, messagePadBottom);
            changed = true;
        }
        return changed;
    }

    private static void setPaddingCompat(View v, int top, int bottom) {
        // Keeps start and end padding for views using relative padding, so right-to-left layouts
        // keep their sides; otherwise it keeps left and right padding.
        if (ViewCompat.isPaddingRelative(v)) {
            ViewCompat.setPaddingRelative(v, ViewCompat.getPaddingStart(v),
                    top, ViewCompat.getPaddingEnd(v), bottom);
        } else {
            v.setPadding(v.getPaddingLeft(), top, v.getPaddingRight(), bottom);
        }
    }

    @Override
    public void animateContentIn(final int delay, final int duration) {
        // Sets alpha before starting so the fade always begins from fully hidden, even if an
        // earlier animation stopped partway.
        messageView.setAlpha(0);
        messageView.animate()
                .alpha(1)
                .setDuration(duration)
                .setStartDelay(delay)
                .start();
        // A hidden action button is not animated, so its alpha is left unchanged.
        if (actionView.getVisibility() == VISIBLE) {
            actionView.setAlpha(0);
            actionView.animate()
                    .alpha(1)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .start();
        }
    }

    @Override
    public void animateContentOut(final int delay, final int duration) {
        // Starts from fully visible and fades to transparent after the given delay.
        messageView.setAlpha(1);
        messageView.animate()
                .alpha(0)
                .setDuration(duration)
                .setStartDelay(delay)
                .start();
        if (actionView.getVisibility() == VISIBLE) {
            actionView.setAlpha(1);
            actionView.animate()
                    .alpha(0)
                    .setDuration(duration)
                    .setStartDelay(delay)
                    .start();
        }
    }
}
