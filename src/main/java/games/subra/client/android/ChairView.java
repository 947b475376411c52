/*
 * Builds its own vertical layout in code, an avatar image above a centred name, and repaints both
 * from a PlayerSlot in setData. An occupied seat loads the occupant's preview through the network
 * component and turns the name green when ready; a null or empty slot shows a placeholder image
 * and text. The constructor calls setData(null), so a new view starts as an empty seat.
 */
package games.subra.client.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One seat of the pregame screen: the occupant's avatar and nickname, green once the occupant is
 * ready, or the empty-seat text.
 */
public class ChairView extends LinearLayout {
    private PlayerSlot data;
    private final ImageView avatarView;
    private final TextView nameView;
    private final ColorStateList nameColors;

    public ChairView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Converts 56 dp to pixels; a density of 2.0 gives a 112-pixel square avatar.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        avatarView = new ImageView(context);
        avatarView.setLayoutParams(new LayoutParams(size, size));
        addView(avatarView);
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView);
        // The default text colours are saved before any change, so a seat that stops being ready
        // or becomes empty goes back to them.
        nameColors = nameView.getTextColors();
        setData(null);
    }

    public PlayerSlot getData() {
        return data;
    }

    public void setData(PlayerSlot slot) {
        this.data = slot;
        // A null slot and an unoccupied slot are drawn alike.
        if (slot != null && slot.isOccupied()) {
            GameManager.getNetworkComponent(getContext()).loadImage(slot.getOccupant().getPreview(), avatarView);
            nameView.setText(slot.getOccupant().getTitle());
            if (slot.isReady()) {
                nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.subra_green));
            } else {
                nameView.setTextColor(nameColors);
            }
        } else {
            avatarView.setImageResource(R.drawable.user_off);
            nameView.setText(R.string.f_chair_empty);
            nameView.setTextColor(nameColors);
        }
    }
}
