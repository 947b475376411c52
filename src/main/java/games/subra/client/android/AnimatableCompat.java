package games.subra.client.android;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

/**
 * An {@link Animatable} that accepts start and end callbacks.
 */
public interface AnimatableCompat extends Animatable {
    /**
     * Clears all registered <code>callback</code>s.
     */
    void clearCallbacks();

    /**
     * Adds a {@link AnimatableCompat.AnimationCallbacks} to this <code>Animatable</code>.
     */
    void addCallback(@NonNull AnimationCallbacks callback);

    /**
     * Removes the specified animation callback.
     *
     * @param callback AnimatableCompat.AnimationCallbacks to remove
     */
    boolean removeCallback(@NonNull AnimationCallbacks callback);

    /**
     * Start and end callbacks that can be adapted to
     * {@link android.graphics.drawable.Animatable2.AnimationCallback}.
     *
     * @see AnimatableCompat
     */
    abstract class AnimationCallbacks {
        /**
         * Cached so getCallback always returns the same wrapper, letting a later removal find the
         * instance that was added.
         */
        Animatable2.AnimationCallback callback;

        /**
         * Called when the <code>Drawable</code> starts animating.
         *
         * @param drawable The <code>Drawable</code> that started the animation.
         */
        public void onStart(Drawable drawable) {
        }
        
        /**
         * Called when the <code>Drawable</code> ends.
         *
         * @param drawable The <code>Drawable</code> that stopped the animation.
         */
        public void onEnd(Drawable drawable) {
        }

        /**
         * Returns a lazily created {@link android.graphics.drawable.Animatable2.AnimationCallback}
         * that forwards to {@link #onStart} and {@link #onEnd}.
         */
        @RequiresApi(23)
        Animatable2.AnimationCallback getCallback() {
            // Created on first use only. Later calls reuse it rather than wrapping again.
            if (callback == null) {
                callback = new Animatable2.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        // Forwards to the overridable no-op hooks, so subclasses override only the
                        // events they need.
                        AnimationCallbacks.this.onStart(drawable);
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        AnimationCallbacks.this.onEnd(drawable);
                    }
                };
            }
            return callback;
        }
    }
}
