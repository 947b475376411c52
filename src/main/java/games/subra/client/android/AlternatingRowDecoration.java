/*
 * Colours list rows by whether their adapter position is even or odd. The background is set while
 * item offsets are measured, and the offsets themselves stay unchanged.
 */
package games.subra.client.android;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AlternatingRowDecoration extends RecyclerView.ItemDecoration {
    private final int evenColor;
    private final int oddColor;

    public AlternatingRowDecoration(int even, int odd) {
        evenColor = even;
        oddColor = odd;
    }

    public AlternatingRowDecoration(Context context) {
        // With this constructor the two colours come from app resources.
        evenColor = ContextCompat.getColor(context, R.color.list_even_back_color);
        oddColor = ContextCompat.getColor(context, R.color.list_odd_back_color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A row not yet bound to the adapter gives -1, and -1 % 2 is -1 in Java, so it gets the
        // odd colour. Position 4 gives 0, so it gets the even colour.
        int position = parent.getChildAdapterPosition(view);
        if (position % 2 == 0) {
            view.setBackgroundColor(evenColor);
        } else {
            view.setBackgroundColor(oddColor);
        }
    }
}
