/*
 * Asks the adapter for each row's day key, reserves a gap above the first row and above every row
 * whose day differs from the row before, and draws a centred grey date label in that gap. Labels
 * are cached per day key until invalidate clears them.
 */
package games.subra.client.android;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Draws the date above the first message of each day in the buddy chat.
 */
public class MessageItemDecoration extends RecyclerView.ItemDecoration {
    private final MessageListAdapter adapter;
    /**
     * Cache from day key to formatted date, filled by label and emptied only by invalidate.
     */
    private final SparseArray<String> labels = new SparseArray<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of the gap above a day's first row in pixels; it stays 0 until the first
     * getItemOffsets sizes it from the screen density.
     */
    private int height;

    public MessageItemDecoration(MessageListAdapter adapter) {
        this.adapter = adapter;
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Forgets the date labels made so far. */
    public void invalidate() {
        labels.clear();
    }

    private boolean startsDay(int position) {
        return position == 0 || adapter.getDay(position) != adapter.getDay(position - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Sized lazily because the density needs a view's resources; with a scaled density of 2
        // the text is 24 px and the gap 56 px.
        if (height == 0) {
            float density = parent.getResources().getDisplayMetrics().scaledDensity;
            paint.setTextSize(12 * density);
            height = (int) (28 * density);
        }
        // Rows that are being removed have no adapter position and get no gap.
        if (position != RecyclerView.NO_POSITION && startsDay(position)) {
            outRect.top = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && startsDay(position)) {
                // The baseline sits a third of the gap above the child's top, about 18.7 px with a
                // 56 px gap, so the text falls inside the reserved space.
                c.drawText(label(adapter.getDay(position)), parent.getWidth() / 2f, child.getTop() - height / 3f, paint);
            }
        }
    }

    private String label(int day) {
        String label = labels.get(day);
        if (label == null) {
            Calendar calendar = Calendar.getInstance();
            // Clearing the calendar drops the current time, so the label is built from midnight at
            // the start of that day.
            calendar.clear();
            // Reverses getDay's encoding: a key of Y * 1000 + 45 gives year Y and day 45.
            calendar.set(Calendar.YEAR, day / 1000);
            calendar.set(Calendar.DAY_OF_YEAR, day % 1000);
            label = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());
            labels.put(day, label);
        }
        return label;
    }
}
