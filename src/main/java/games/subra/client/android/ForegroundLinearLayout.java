/*
 * Draws an optional foreground drawable over the children of a LinearLayoutCompat. The gravity and
 * whether padding is honoured decide where it goes. The constructor reads both from XML
 * attributes. setForeground wires the drawable's callback and state, and the state, jump and
 * hotspot overrides pass view state on to it. Layout and size changes only mark the bounds dirty;
 * draw recomputes them with Gravity.apply and then paints the foreground after the children.
 */
package games.subra.client.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.annotation.RestrictTo;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A LinearLayout that lets you specify a drawable to be drawn over its children.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ForegroundLinearLayout extends LinearLayoutCompat {
	/**
	 * Null when no foreground is set; every method checks it before use.
	 */
	private Drawable foreground;

	/**
	 * Reused by draw so no Rect is allocated per frame: selfBounds is the area the gravity is
	 * applied within, drawBounds is the result handed to the drawable.
	 */
	private final Rect selfBounds = new Rect();
	private final Rect drawBounds = new Rect();

	/**
	 * FILL stretches the foreground over the whole target area, whatever its intrinsic size.
	 */
	private int foregroundGravity = Gravity.FILL;

	protected boolean foregroundInsidePadding = true;

	/**
	 * Set by onLayout and onSizeChanged and cleared by draw, so bounds are recalculated only on
	 * the first frame after a change.
	 */
	boolean boundsDirty = false;

	public ForegroundLinearLayout(Context context) {
		this(context, null);
	}

	public ForegroundLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ForegroundLinearLayout(Context context, AttributeSet attrs,
	                              int defStyle) {
		super(context, attrs, defStyle);

		// Gravity is read before the drawable so that setForeground already sees the XML gravity.
		// The TypedArray is recycled only after all three attributes are read.
		final TypedArray a = context.obtainStyledAttributes(attrs,
				android.support.design.R.styleable.ForegroundLinearLayout, defStyle, 0);
		foregroundGravity = a.getInt(
				android.support.design.R.styleable.ForegroundLinearLayout_android_foregroundGravity,
				foregroundGravity);

		final Drawable d = a
				.getDrawable(android.support.design.R.styleable.ForegroundLinearLayout_android_foreground);

		if (d != null) {
			setForeground(d);
		}

		// Defaults to true when the attribute is absent, which makes draw use the full view
		// rectangle.
		foregroundInsidePadding = a
				.getBoolean(
						android.support.design.R.styleable.ForegroundLinearLayout_foregroundInsidePadding,
						true);
		a.recycle();
	}

	/**
	 * Describes how the foreground is positioned.
	 *
	 * @return foreground gravity.
	 */
	@Override
	public int getForegroundGravity() {
		return foregroundGravity;
	}

	/**
	 * Describes how the foreground is positioned. A missing horizontal or vertical
	 * part defaults to START or TOP.
	 *
	 * @param foregroundGravity See {@link android.view.Gravity}
	 */
	@Override
	public void setForegroundGravity(int foregroundGravity) {
		// The comparison uses the raw argument, before defaults are added. Example:
		// Gravity.CENTER_VERTICAL has no horizontal bits, so START is added and CENTER_VERTICAL |
		// START is stored.
		if (this.foregroundGravity != foregroundGravity) {
			if ((foregroundGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
				foregroundGravity |= Gravity.START;
			}

			if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
				foregroundGravity |= Gravity.TOP;
			}

			this.foregroundGravity = foregroundGravity;

			if (this.foregroundGravity == Gravity.FILL && this.foreground != null) {
				final Rect padding = new Rect();

				this.foreground.getPadding(padding);
			}

			requestLayout();
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Claiming the foreground here lets an invalidateDrawable from it, such as an animation
		// frame, redraw this view.
		return super.verifyDrawable(who) || who == this.foreground;
	}

	@RequiresApi(11)
	@Override
	public void jumpDrawablesToCurrentState() {
		super.jumpDrawablesToCurrentState();

		// Moves the foreground to the end of any state-change animation along with the view's own
		// drawables.
		if (this.foreground != null) {
			this.foreground.jumpToCurrentState();
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();

		// Keeps pressed, focused and similar states in step with the view, so stateful foregrounds
		// such as selectors react to touches.
		if (this.foreground != null && this.foreground.isStateful()) {
			this.foreground.setState(getDrawableState());
		}
	}


	@Override
	public void setForeground(Drawable d) {
		if (foreground != d) {
			// The old drawable is detached and its scheduled callbacks removed, so it can no
			// longer invalidate or animate this view.
			if (foreground != null) {
				foreground.setCallback(null);
				unscheduleDrawable(foreground);
			}
			foreground = d;

			if (d != null) {
				// willNotDraw must be false for draw to run on a layout; otherwise the foreground
				// would never be painted.
				setWillNotDraw(false);
				d.setCallback(this);
				if (d.isStateful()) {
					// A new stateful drawable gets the current state at once instead of waiting
					// for the next state change.
					d.setState(getDrawableState());
				}
				if (foregroundGravity == Gravity.FILL) {
					Rect padding = new Rect();
					d.getPadding(padding);
				}
			} else {
				setWillNotDraw(true);
			}
			requestLayout();
			invalidate();
		}
	}

	/**
	 * Returns the drawable used as the foreground of this ForegroundLinearLayout. The
	 * foreground drawable, if non-null, is always drawn on top of the children.
	 *
	 * @return A Drawable or null if no foreground was set.
	 */
	@Override
	public Drawable getForeground() {
		return foreground;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
	                        int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// OR-ing keeps a change still waiting from an earlier pass when a later layout reports
		// changed as false.
		boundsDirty |= changed;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		boundsDirty = true;
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		// Children are drawn first so the foreground ends up on top.
		super.draw(canvas);

		final Drawable foreground = this.foreground;
		if (foreground != null) {
			final Drawable foregroundDrawable = foreground;

			if (boundsDirty) {
				boundsDirty = false;

				final Rect selfBounds = this.selfBounds;
				final Rect drawBounds = this.drawBounds;

				final int w = getRight() - getLeft();
				final int h = getBottom() - getTop();

				// When true, the target area is the full view. When false, it is inset by padding:
				// a 200×100 view with padding 10 on each side gives (10, 10, 190, 90).
				if (foregroundInsidePadding) {
					selfBounds.set(0, 0, w, h);
				} else {
					selfBounds.set(getPaddingLeft(), getPaddingTop(), w
							- getPaddingRight(), h - getPaddingBottom());
				}

				// Gravity.apply places a box of the drawable's intrinsic size inside selfBounds;
				// with FILL the result equals selfBounds.
				Gravity.apply(foregroundGravity,
						foregroundDrawable.getIntrinsicWidth(),
						foregroundDrawable.getIntrinsicHeight(), selfBounds,
						drawBounds);
				foregroundDrawable.setBounds(drawBounds);
			}

			foregroundDrawable.draw(canvas);
		}
	}

	@RequiresApi(21)
	@Override
	public void drawableHotspotChanged(float x, float y) {
		super.drawableHotspotChanged(x, y);

		if (foreground != null) {
			// Moves the foreground's touch hotspot, which ripple drawables use as the ripple
			// origin.
			foreground.setHotspot(x, y);
		}
	}
}
