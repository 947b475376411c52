package games.subra.client.android;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Cache of the bundled .ttf Typefaces used across the Android client.
 * All fonts are loaded once, when the singleton is first created, and then
 * held for its lifetime.
 */
public class TypefaceCache {

    /**
     * Created by the first getInstance call and kept after that.
     */
    private static TypefaceCache instance = null;

    /**
     * A field stays null when its asset failed to load, so each getter may return null.
     */
    private Typeface yekanFont           = null;
    private Typeface awesomeFont         = null;
    private Typeface openSansFont        = null;
    private Typeface newFont             = null;
    private Typeface iranSansMobileFont  = null;
    private Typeface iranSansBoldFont    = null;
    private Typeface icomoonFont         = null;

    /**
     * Pre-load every known bundled font. Each load is wrapped in an
     * independent try/catch so a single missing asset does not abort
     * loading the remaining typefaces.
     */
    private TypefaceCache(Context context) {
        // The context is used here only to reach the assets and is not kept.
        try {
            // ArabicText.getTypeface loads this same asset into its own, separate Typeface.
            yekanFont = Typeface.createFromAsset(
                    context.getResources().getAssets(), "fonts/yekan.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            awesomeFont = Typeface.createFromAsset(
                    context.getResources().getAssets(), "fonts/awesome.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            openSansFont = Typeface.createFromAsset(
                    context.getResources().getAssets(), "fonts/opensans.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            newFont = Typeface.createFromAsset(
                    context.getResources().getAssets(), "fonts/new.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            iranSansMobileFont = Typeface.createFromAsset(
                    context.getResources().getAssets(), "fonts/IRANSansMobile.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            iranSansBoldFont = Typeface.createFromAsset(
                    context.getResources().getAssets(), "fonts/iran_sans_bold.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            icomoonFont = Typeface.createFromAsset(
                    context.getResources().getAssets(), "fonts/icomoon.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily obtain the singleton, performing the asset loads on the first
     * call.
     *
     * @param context context used to reach the assets.
     * @return the shared TypefaceCache instance.
     */
    public static TypefaceCache getInstance(Context context) {
        // Later calls ignore their context, so the fonts always come from the first caller's
        // assets.
        if (instance == null) {
            instance = new TypefaceCache(context);
        }
        return instance;
    }

    public Typeface getIcomoonFont() {
        return icomoonFont;
    }

    public Typeface getIranSansMobileFont() {
        return iranSansMobileFont;
    }

    public Typeface getIranSansBoldFont() {
        return iranSansBoldFont;
    }

    public Typeface getYekanFont() {
        return yekanFont;
    }

    public Typeface getAwesomeFont() {
        return awesomeFont;
    }

    public Typeface getOpenSansFont() {
        return openSansFont;
    }

    public Typeface getNewFont() {
        return newFont;
    }
}
