/*
 * Interpolates between two packed ARGB colors for Android animations, with one shared instance
 * from getInstance; evaluate unpacks each channel, blends it and repacks the result into an
 * Integer.
 */
package games.subra.client.android;

import android.animation.TypeEvaluator;
import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ArgbEvaluator implements TypeEvaluator {
    private static final ArgbEvaluator instance = new ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return instance;
    }

    // color channels are blended in linear space (gamma 2.2), alpha is blended directly
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer, or the casts throw ClassCastException; each channel is
        // taken by shifting and masking with 255, then scaled to the range 0 to 1.
        int startInt = (Integer) startValue;
        float startA = ((float) ((startInt >> 24) & 255)) / 255.0f;
        int endInt = (Integer) endValue;
        float startR = (float) Math.pow((double) (((float) ((startInt >> 16) & 255)) / 255.0f), 2.2d);
        float startG = (float) Math.pow((double) (((float) ((startInt >> 8) & 255)) / 255.0f), 2.2d);
        float startB = (float) Math.pow((double) (((float) (startInt & 255)) / 255.0f), 2.2d);
        float endR = (float) Math.pow((double) (((float) ((endInt >> 16) & 255)) / 255.0f), 2.2d);
        float endG = (float) Math.pow((double) (((float) ((endInt >> 8) & 255)) / 255.0f), 2.2d);
        float endB = (float) Math.pow((double) (((float) (endInt & 255)) / 255.0f), 2.2d);
        // Example: black to white at fraction 0.5 gives a linear red of 0.5, and 0.5 raised to
        // 0.4545 is about 0.73, so red becomes 186 rather than the 128 a plain average would give.
        float red = ((float) Math.pow((double) (startR + ((endR - startR) * fraction)), 0.45454545454545453d)) * 255.0f;
        float green = ((float) Math.pow((double) (startG + ((endG - startG) * fraction)), 0.45454545454545453d)) * 255.0f;
        float blue = ((float) Math.pow((double) (startB + ((endB - startB) * fraction)), 0.45454545454545453d)) * 255.0f;
        int alphaRedGreen = Math.round((startA + ((((float) ((endInt >> 24) & 255)) / 255.0f - startA) * fraction)) * 255.0f) << 24
                | Math.round(red) << 16 | Math.round(green) << 8;
        return Integer.valueOf(Math.round(blue) | alphaRedGreen);
    }
}
