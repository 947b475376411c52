/*
 * A text view that sets the getIranSansMobileFont typeface in each constructor and runs all
 * displayed text through ArabicText.reshape.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

public class FormattedTextView extends AppCompatTextView {
    public FormattedTextView(Context context) {
        super(context);
        setTypeface(TypefaceCache.getInstance(context).getIranSansMobileFont());
    }

    public FormattedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TypefaceCache.getInstance(context).getIranSansMobileFont());
    }

    public FormattedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceCache.getInstance(context).getIranSansMobileFont());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(ArabicText.reshape(text.toString()), type);

    }

}
