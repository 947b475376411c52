/*
 * Loads avatar images by name from a URL template with Picasso. Blank names, or the avatar cache
 * setting being off, get a bundled default image instead.
 */
package games.subra.client.android;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class AvatarImageLoader implements ImageLoader {
    private static final String imageUrlFormat = "http://avatars.example/images/%s.jpg";

    private Context context;
    private AppStorage storage;

    public AvatarImageLoader(Context context) {
        this.context = context;
        storage = GameManager.getStorage(context);
    }

    @Override
    public void loadImage(String name, ImageView imageView) {
        // A null name throws here, since trim is called on it.
        if (name.trim().equals("") || !storage.isAvatarCacheEnabled()) {
            imageView.setImageResource(R.drawable.default_avatar);

        } else {
            prefetchPrevious(name);
            // The default avatar shows while the image loads and when loading fails.
            Picasso.with(context)
                    .load(String.format(imageUrlFormat, name))
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .into(imageView);
        }
    }

    /**
     * Warms Picasso's cache with the next lower numbered variant: "abc_3" fetches "abc_2", while
     * "abc_1" would give "abc_0" and is skipped. The text after the last underscore must parse as
     * an int, or NumberFormatException is thrown.
     */
    private void prefetchPrevious(String name) {
        if (name.contains("_")) {
            String parentImage = name.substring(0, name.lastIndexOf('_'));
            int currentQuality = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
            int nextId = currentQuality - 1;
            String previous = parentImage + "_" + nextId;
            if (!previous.endsWith("_0")) {
                Picasso.with(context)
                        .load(String.format(imageUrlFormat, previous)).fetch();
            }
        }
    }
}
