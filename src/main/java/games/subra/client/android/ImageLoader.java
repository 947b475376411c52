/*
 * Puts the image for a name into an image view; each implementation chooses the source.
 */
package games.subra.client.android;

import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(String name, ImageView imageView);
}
