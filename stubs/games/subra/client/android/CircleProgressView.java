/*
 * Draws a donut progress ring for TimerView and LevelView. Unlike the library's DonutProgress,
 * which has a settable maximum, the maximum here is fixed at 100, and getMax never changes.
 */
package games.subra.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the CircleProgress library's donut progress view, which no registry serves; TimerView
 * extends it and LevelView holds one. It draws a full ring in the unfinished colour and, over it,
 * an arc from twelve o'clock clockwise for progress / max in the finished colour, with the progress
 * as a number in the middle in the text colour (transparent unless set).
 */
public class CircleProgressView extends View {
    private static final int MAX = 100;

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setColor(Color.rgb(66, 145, 241));
        finishedPaint.setStrokeWidth(10 * density);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setColor(Color.rgb(204, 204, 204));
        unfinishedPaint.setStrokeWidth(10 * density);
        textPaint.setColor(Color.TRANSPARENT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
    }

    public int getMax() {
        return MAX;
    }

    public float getProgress() {
        return progress;
    }

    /** Kept within 0..max. */
    public void setProgress(float progress) {
        // Clamped here; the library's setProgress instead wraps values above max by taking the
        // remainder.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public float getFinishedStrokeWidth() {
        return finishedPaint.getStrokeWidth();
    }

    public void setFinishedStrokeWidth(float width) {
        finishedPaint.setStrokeWidth(width);
        invalidate();
    }

    public float getUnfinishedStrokeWidth() {
        return unfinishedPaint.getStrokeWidth();
    }

    public void setUnfinishedStrokeWidth(float width) {
        unfinishedPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The wider stroke decides the inset, so both rings stay inside the view.
        float inset = Math.max(finishedPaint.getStrokeWidth(), unfinishedPaint.getStrokeWidth()) / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, unfinishedPaint);
        canvas.drawArc(bounds, -90, progress * 360f / MAX, false, finishedPaint);
        if (textPaint.getAlpha() != 0) {
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf((int) progress), getWidth() / 2f, y, textPaint);
        }
    }
}
