/*
 * Frame layout that paints a foreground drawable over the strips of the window's system insets.
 * The constructor reads the drawable from styled attributes and registers an insets listener. The
 * listener stores the inset sizes, decides whether drawing is needed and requests a redraw. draw
 * then fills the four edge strips. Attaching and detaching link the drawable's callback to this
 * view so its own invalidations reach the view.
 */
package games.subra.client.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

@android.support.annotation.RestrictTo(android.support.annotation.RestrictTo.Scope.LIBRARY_GROUP)
public class ScrimInsetsFrameLayout extends FrameLayout {
    /**
     * Comes from the insetForeground attribute, or from the library's default style when the
     * layout does not set it; null disables all inset painting.
     */
    Drawable insetForeground;

    /**
     * Null until the first insets arrive; draw skips painting while it is null.
     */
    Rect insets;

    /**
     * Reused for every strip so draw does not allocate.
     */
    private Rect insetsRect = new Rect();

    public ScrimInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, android.support.design.R.styleable.ScrimInsetsFrameLayout,
                defStyleAttr, android.support.design.R.style.Widget_Design_ScrimInsetsFrameLayout);
        insetForeground = a.getDrawable(android.support.design.R.styleable.ScrimInsetsFrameLayout_insetForeground);
        a.recycle();

        // Starts with drawing off; the listener turns it on only after insets exist.
        setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, new android.support.v4.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                // Created lazily and then updated in place on every later insets pass.
                if (ScrimInsetsFrameLayout.this.insets == null) {
                    ScrimInsetsFrameLayout.this.insets = new Rect();
                }
                ScrimInsetsFrameLayout.this.insets.set(insets.getSystemWindowInsetLeft(),
                        insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(),
                        insets.getSystemWindowInsetBottom());
                onInsetsChanged(insets);
                // Drawing stays off when the window reports no system insets or when there is no
                // foreground drawable.
                setWillNotDraw(!insets.hasSystemWindowInsets() || insetForeground == null);
                // Requests a redraw on the next animation frame so the new strips appear.
                ViewCompat.postInvalidateOnAnimation(ScrimInsetsFrameLayout.this);
                // Consuming the insets keeps child views from also padding for them.
                return insets.consumeSystemWindowInsets();
            }
        });
    }

    /**
     * Empty hook that subclasses can override to react to new insets; it runs before the draw flag
     * is updated.
     */
    protected void onInsetsChanged(WindowInsetsCompat insets) {
    }

    @Override
    public void draw(@android.support.annotation.NonNull Canvas canvas) {
        super.draw(canvas);

        int width = getWidth();
        int height = getHeight();
        if (insets != null && insetForeground != null) {
            int sc = canvas.save();
            // Offsets by the scroll position so the strips stay on the visible edges when the
            // content is scrolled.
            canvas.translate(getScrollX(), getScrollY());
            // Top and bottom strips span the full width, and the side strips fill only the height
            // between them, so corners are painted once. Example: width 1080, height 1920, top 63,
            // bottom 126, sides 0 gives the strips (0,0,1080,63) and (0,1794,1080,1920), and both
            // side strips are empty.
            insetsRect.set(0, 0, width, insets.top);
            insetForeground.setBounds(insetsRect);
            insetForeground.draw(canvas);
            insetsRect.set(0, height - insets.bottom, width, height);
            insetForeground.setBounds(insetsRect);
            insetForeground.draw(canvas);
            insetsRect.set(0, insets.top, insets.left, height - insets.bottom);
            insetForeground.setBounds(insetsRect);
            insetForeground.draw(canvas);
            insetsRect.set(width - insets.right, insets.top, width, height - insets.bottom);
            insetForeground.setBounds(insetsRect);
            insetForeground.draw(canvas);
            // Undoes the translate so later drawing is not offset.
            canvas.restoreToCount(sc);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Makes the drawable's invalidations reach this view while it is in a window.
        if (insetForeground != null) {
            insetForeground.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the callback so the drawable no longer refers to a detached view.
        if (insetForeground != null) {
            insetForeground.setCallback(null);
        }
    }
}
