/*
 * A horizontal row of chair icons that shows how many seats are filled. Chairs are built from a
 * count read from XML or the default of four, and setChairCount rebuilds them. setPlayerCount then
 * tints chairs as full from the right end and leaves the rest empty.
 */
package games.subra.client.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PlayerIndicatorView extends LinearLayout {
    private static final int DEFAULT_CHAIR_COUNT = 4;

    public PlayerIndicatorView(Context context) {
        super(context);
        initLayout(DEFAULT_CHAIR_COUNT);
    }

    public PlayerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(readChairCount(context, attrs));
    }

    public PlayerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(readChairCount(context, attrs));
    }

    private void initLayout(int playerCount) {
        // Orientation is set once here; rebuilding the chairs keeps it.
        setOrientation(HORIZONTAL);
        setupLayout(playerCount);
    }

    /**
     * Replaces every chair, so all come back empty and any earlier player count has to be set
     * again.
     */
    public void setChairCount(int playerCount) {
        setupLayout(playerCount);
    }

    public void setPlayerCount(int count) {
        for (int i = 0; i < getChildCount(); i++) {
            // Walks the children from last to first: with 4 chairs and a count of 2, children 3
            // and 2 turn full and children 1 and 0 stay empty. A count above the number of chairs
            // fills them all, and zero or less leaves them all empty.
            AppCompatImageView child = (AppCompatImageView) getChildAt(getChildCount() - i - 1);
            if (i < count) {
                child.setColorFilter(ContextCompat.getColor(getContext(), R.color.player_indicator_full_chair));
            } else {
                child.setColorFilter(ContextCompat.getColor(getContext(), R.color.player_indicator_empty_chair));
            }
        }
    }

    private int readChairCount(Context context, AttributeSet attrs) {
        int playerCount = DEFAULT_CHAIR_COUNT;
        if (attrs != null) {
            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ChairView, 0, 0);

            try {
                // Index 0 is the first attribute of the ChairView styleable; if it is unset, the
                // default of four is used.
                playerCount = styledAttributes.getInt(0, DEFAULT_CHAIR_COUNT);
            } finally {
                styledAttributes.recycle();
            }
        }
        return playerCount;
    }

    private void setupLayout(int count) {
        // Old chairs are removed first, so repeated calls don't stack extra icons.
        removeAllViews();

        for (int i = 0; i < count; i++) {
            final AppCompatImageView imageView = new AppCompatImageView(getContext());
            // Every chair is a square of the same dimension.
            final int size = (int) getResources().getDimension(R.dimen.lobby_room_player_size);
            imageView.setLayoutParams(new LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageResource(R.drawable.user_off);
            imageView.setColorFilter(ContextCompat.getColor(getContext(), R.color.player_indicator_empty_chair));

            addView(imageView);
        }
    }
}
