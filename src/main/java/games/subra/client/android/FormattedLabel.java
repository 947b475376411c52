/*
 * A label that uses the getIranSansBoldFont typeface from the shared cache and reshapes every text
 * with ArabicText.reshape before passing it to TextView.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

public class FormattedLabel extends AppCompatTextView {
    public FormattedLabel(Context context) {
        super(context);
        setTypeface(TypefaceCache.getInstance(context).getIranSansBoldFont());
    }

    public FormattedLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TypefaceCache.getInstance(context).getIranSansBoldFont());
    }

    public FormattedLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceCache.getInstance(context).getIranSansBoldFont());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(ArabicText.reshape(text.toString()), type);
    }

}
