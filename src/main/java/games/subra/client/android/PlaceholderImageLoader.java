/*
 * Shows one of nine bundled avatars. A name from "1" to "9" picks its own avatar, and any other
 * name gets a random one on each call.
 */
package games.subra.client.android;

import android.widget.ImageView;

import java.util.HashMap;
import java.util.Random;

public class PlaceholderImageLoader implements ImageLoader {
    private HashMap<String, Integer> resourceIds = new HashMap<>();

    public PlaceholderImageLoader() {
        int[] placeholders = {R.drawable.c_avatar_1, R.drawable.c_avatar_2, R.drawable.c_avatar_3,
                R.drawable.c_avatar_4, R.drawable.c_avatar_5, R.drawable.c_avatar_6,
                R.drawable.c_avatar_7, R.drawable.c_avatar_8, R.drawable.c_avatar_9};
        // Keys "1" to "9", the photo names the simulation hands out.
        for (int i = 0; i < placeholders.length; i++) {
            resourceIds.put(String.valueOf(i + 1), placeholders[i]);
        }
    }

    @Override
    public void loadImage(String name, ImageView imageView) {
        if (resourceIds.containsKey(name)) {
            imageView.setImageResource(resourceIds.get(name));
        } else {
            // nextInt(9) gives 0 to 8, so the index runs from 1 to 9, always a key put in the
            // constructor. The same unknown name can show a different avatar each time it is
            // bound.
            int placeholderIndex = new Random().nextInt(9) + 1;
            imageView.setImageResource(resourceIds.get(String.valueOf(placeholderIndex)));
        }
    }
}
