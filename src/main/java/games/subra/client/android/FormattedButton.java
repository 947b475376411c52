/*
 * A button that sets one shared typeface in each constructor and passes every text it is given
 * through ArabicText.reshape before display.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.widget.TextView;

public class FormattedButton extends AppCompatButton {
    public FormattedButton(Context context) {
        super(context);
        setTypeface(TypefaceCache.getInstance(context).getIranSansMobileFont());
    }

    public FormattedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(TypefaceCache.getInstance(context).getIranSansMobileFont());
    }

    public FormattedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceCache.getInstance(context).getIranSansMobileFont());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(ArabicText.reshape(text.toString()), type);

    }

}
