/*
 * Shows one seat's bid as a small centred label. One marker value hides it, another shows the pass
 * text in white, and any other bid appears multiplied by five in orange. Every constructor calls
 * applyStyle to set the base look, and setBid changes only the text, colour and visibility on top
 * of it.
 */
package games.subra.client.android;

import android.support.v4.content.ContextCompat;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

public class BidView extends FormattedTextView implements BidDisplay {
    public BidView(Context context) {
        super(context);
        applyStyle();
    }

    public BidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public BidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    @Override
    public void setBid(byte bid) {
        // A bid of 50 hides the view, 80 is shown as a pass
        if (bid == SeatSlots.EMPTY) {
            // INVISIBLE rather than GONE keeps the view's space in the layout, so neighbouring
            // views do not shift when a bid is cleared.
            setVisibility(View.INVISIBLE);
        } else {
            if (bid == SeatSlots.TAKEN) {
                setText(R.string.shelem_pass);
                // White is set again here because an earlier numeric bid may have left the text
                // orange.
                setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                // Bids are kept in units of five, so a byte of 24 is shown as 120. The
                // multiplication is done in int, so no byte value can overflow it.
                setText(String.valueOf(bid * 5));
                setTextColor(ContextCompat.getColor(getContext(), R.color.subra_orange));
            }
            // Both non-empty paths restore visibility, undoing an earlier INVISIBLE set by the
            // empty marker.
            setVisibility(VISIBLE);
        }
    }

    /**
     * Sets white text, the total-point background, centring and a pixel text size read from a
     * dimension resource.
     */
    private void applyStyle() {
        setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        setBackgroundResource(R.drawable.bg_total_point);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_very_small));
    }
}
