/*
 * A button whose three constructors each set the getAwesomeFont typeface from the shared cache
 * after the superclass constructor returns, so text from layout XML also shows in that font.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class ButtonWithFont extends AppCompatButton {
    public ButtonWithFont(Context context) {
        super(context);
        setTypeface(TypefaceCache.getInstance(context).getAwesomeFont());
    }

    public ButtonWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceCache.getInstance(context).getAwesomeFont());
    }

    public ButtonWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TypefaceCache.getInstance(context).getAwesomeFont());
    }
}
