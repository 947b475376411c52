/*
 * Base binder that takes its image loader from the application object at construction.
 */
package games.subra.client.android;

import android.content.Context;

public abstract class ImageLoadingBinder<T> implements ViewBinder<T> {
    protected ImageLoader imageLoader;

    protected ImageLoadingBinder(Context context) {
        // The application context must implement ComponentProvider, or this cast throws
        // ClassCastException.
        ComponentProvider provider = (ComponentProvider) context.getApplicationContext();
        imageLoader = provider.getImageLoader();
    }
}
