/*
 * Draws the drawer toggle's arrow icon with a filled circle over its upper right and optional
 * centered text inside it. Position and size are fractions of the drawable's bounds, so the badge
 * scales with the icon. Each setter calls invalidateSelf to redraw only when its value actually
 * changes.
 */
package games.subra.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;

class BadgeDrawable extends DrawerArrowDrawable {
    private static final float RADIUS_RATIO = 0.4f;
    /**
     * The circle's center sits at 4/15 of the height and 11/15 of the width. With 30 by 30 bounds
     * that is (22, 8), with radius 0.4 × 30 = 12.
     */
    private static final float CENTER_Y_RATIO = (float) 4 / 15;

    private Paint circlePaint;
    private Paint textPaint;
    private String text;
    /**
     * The badge starts visible; the arrow underneath is drawn either way.
     */
    private boolean visible = true;

    BadgeDrawable(Context context) {
        super(context);

        circlePaint = new Paint();
        circlePaint.setColor(Color.RED);
        circlePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // set default size to 40%
        textPaint.setTextSize(0.4f * getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (visible) {
            Rect bounds = getBounds();
            float cx = (float)11/15 * bounds.width();
            float cy = CENTER_Y_RATIO * bounds.height();
            canvas.drawCircle(
                    cx,
                    cy,
                    RADIUS_RATIO * bounds.width(),
                    circlePaint
            );

            if (text != null && text.length() != 0) {
                Rect textBound = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), textBound);
                // The baseline is moved down by half the text's measured height so the glyphs sit
                // vertically centered on cy; the CENTER alignment centers them horizontally on cx.
                canvas.drawText(
                        text,
                        cx,
                        cy + textBound.height() / 2,
                        textPaint
                );
            }
        }
    }

    void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            invalidateSelf();
        }
    }

    boolean isBadgeVisible() {
        return visible;
    }

    public void setText(String text) {
        // text must not be null, since equals is called on it; an empty string draws the circle
        // without text.
        if (!text.equals(this.text)) {
            this.text = text;
            invalidateSelf();
        }
    }

    public String getText() {
        return text;
    }

    void setCircleColor(int color) {
        if (circlePaint.getColor() != color) {
            circlePaint.setColor(color);
            invalidateSelf();
        }
    }

    int getCircleColor() {
        return circlePaint.getColor();
    }

    public void setTextColor(int color) {
        if (textPaint.getColor() != color) {
            textPaint.setColor(color);
            invalidateSelf();
        }
    }

    public int getTextColor() {
        return textPaint.getColor();
    }
}
