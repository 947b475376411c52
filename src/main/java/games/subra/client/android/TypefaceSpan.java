package games.subra.client.android;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

/**
 * Applies one chosen typeface both when text is measured and when it is drawn, and turns on
 * subpixel positioning for that text.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class TypefaceSpan extends MetricAffectingSpan {
    //An <code>LruCache</code> for previously loaded typefaces.
    private static LruCache<String, Typeface> cache = new LruCache<>(12);

    private Typeface typeface;

    /**
     * Selects the {@link Typeface} for the given font type and caches it.
     */
    public TypefaceSpan(Context context, FontType fontType) {
        // A null fontType makes this switch throw. A type with no case here leaves typeface null,
        // so the paint falls back to its default typeface.
        switch (fontType){
            case YEKAN:
                typeface = TypefaceCache.getInstance(context).getYekanFont();
                break;
            case OPENSANS:
                typeface = TypefaceCache.getInstance(context).getOpenSansFont();
                break;
            case COMBINED:
                typeface = TypefaceCache.getInstance(context).getNewFont();
                break;
            case AWESOME:
                typeface = TypefaceCache.getInstance(context).getAwesomeFont();
                break;
            case IRANSANS:
                typeface = TypefaceCache.getInstance(context).getIranSansMobileFont();
                break;
            case ICOMOON:
                typeface = TypefaceCache.getInstance(context).getIcomoonFont();
                break;
            default:
                break;
        }
        // Keyed by the enum constant's name and limited to 12 entries; the least recently used
        // entry is dropped past that. LruCache takes no null, so a missing typeface is not cached.
        if (typeface != null)
            cache.put(fontType.name(), typeface);
    }

    /**
     * Measuring and drawing must set the same typeface and flags, or measured widths will not
     * match the drawn glyphs.
     */
    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(typeface);
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
