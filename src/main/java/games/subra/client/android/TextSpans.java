package games.subra.client.android;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;

public class TextSpans {
    /**
     * Create a SpannableString with the reshaped text and the given font.
     */
    public static SpannableString createFontSpan(
            Context context, String text, FontType fontType) {
        SpannableString spannableString = new SpannableString(ArabicText.reshape(text));
        TypefaceSpan typefaceSpan = new TypefaceSpan(context, fontType);
        // The span runs to the reshaped length, not the input's, since LAM-ALEF ligatures can
        // shorten the text. Text inserted at either end is not covered.
        spannableString.setSpan(typefaceSpan,
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Create a SpannableString with the reshaped text, underlined.
     * The font type is not used.
     */
    public static SpannableString createUnderlineSpan(
            Context context, String text, FontType fontType) {
        SpannableString spannableString = new SpannableString(ArabicText.reshape(text));
        UnderlineSpan titleSpan = new UnderlineSpan();
        spannableString.setSpan(titleSpan,
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
