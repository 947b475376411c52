/*
 * Score label that shows the value through a fixed text template.
 */
package games.subra.client.android;

import android.content.Context;
import android.util.AttributeSet;

public class ScoreView extends FormattedTextView implements ScoreDisplay
{
    public ScoreView(Context context) {
        super(context);
    }

    public ScoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPoint(int value) {
        // Replaces the whole text on each call, with the value in place of %d.
        setText(String.format("%d دست برده", value));
    }
}
