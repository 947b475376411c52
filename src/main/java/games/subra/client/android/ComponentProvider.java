/*
 * Lets callers reach the image loader through an interface instead of the concrete application
 * class.
 */
package games.subra.client.android;

/**
 * Implemented by the Application object, which hands out the app's single ImageLoader.
 */
public interface ComponentProvider {
    ImageLoader getImageLoader();
}
