/*
 * A text view whose three constructors each set the getAwesomeFont typeface from the shared cache
 * once the superclass constructor returns. Unlike the formatted views, it leaves the text as
 * given.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewWithFont extends AppCompatTextView {
    public TextViewWithFont(Context context) {
        super(context);
        setTypeface(TypefaceCache.getInstance(context).getAwesomeFont());
    }

    public TextViewWithFont(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceCache.getInstance(context).getAwesomeFont());
    }

    public TextViewWithFont(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TypefaceCache.getInstance(context).getAwesomeFont());
    }
}
