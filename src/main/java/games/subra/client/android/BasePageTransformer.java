package games.subra.client.android;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Resets each page before a subclass applies its own transformation.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // The reset runs first so every frame starts from a neutral view; the overlay hook runs
        // after the content.
        resetView(page, position);
        transformContent(page, position);
        transformOverlay(page, position);
    }

    /**
     * Acts as a floor: returns the larger value, e.g. atLeast(0.3f, 0.5f) is 0.5f.
     */
    protected final static float atLeast(float val, float min) {
        return val < min ? min : val;
    }

    protected boolean isAlphaEnabled() {
        return true;
    }

    protected boolean isTranslationLocked() {
        return false;
    }

    protected void resetView(View page, float position) {
        float w = page.getWidth();

        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // Offsets the page by -width * position, e.g. width 1080 at position 0.5 gives -540.
        page.setTranslationX((isTranslationLocked() ? 0f : -w * position));
        // With alpha on, pages one or more positions away become transparent and every page is
        // disabled; with it off, pages stay opaque and enabled.
        if (isAlphaEnabled()) {
            page.setAlpha((position <= -1f || position >= 1f) ? 0f : 1f);
            page.setEnabled(false);
        } else {
            page.setEnabled(true);
            page.setAlpha(1f);
        }
    }

    protected abstract void transformContent(View page, float position);

    /**
     * Hook for further changes after the content has been transformed.
     */
    protected void transformOverlay(View page, float position) {}

}
