package games.subra.client.android;

import android.widget.ImageView;

import java.util.HashMap;
import java.util.Random;

public class PlaceholderImageLoader implements ImageLoader {
    private HashMap<String, Integer> resourceIds = new HashMap<>();

    @Override
    public void loadImage(String name, ImageView imageView) {
        if (resourceIds.containsKey(name)) {
            imageView.setImageResource(resourceIds.get(name));
        } else {
            // nextInt(9) yields 0 to 8, so the key is one of "1" to "9", chosen when name has no
            // entry.
            int placeholderIndex = new Random().nextInt(9) + 1;
            imageView.setImageResource(resourceIds.get(String.valueOf(placeholderIndex)));
        }
    }
}
