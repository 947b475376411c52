/*
 * Page transform that scales a page up around its centre as it moves away and fades it out by the
 * same amount.
 */
package games.subra.client.android;

import android.view.View;

public class ZoomOutPageTransformer extends BasePageTransformer {

    @Override
    protected void transformContent(View page, float position) {
        // At position 0.5 the scale is 1.5 and the alpha is 1 - 0.5 = 0.5.
        float scale = 1f + Math.abs(position);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
        if (position == -1){
            // Replaces the base class shift of plus one width for this case, moving the page one
            // full width to the left.
            page.setTranslationX(page.getWidth() * -1);
        }
    }
}
