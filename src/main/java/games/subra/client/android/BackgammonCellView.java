/*
 * Draws one backgammon point as a vertical stack of five piece images, plus a count label for
 * overflow and a lock icon. Construction reads optional XML attributes, inflates a normal or
 * reversed layout and then draws the attribute count. The fragment drives it through setData, the
 * highlight calls and the selection calls, and reads back the stored flags when handling clicks.
 * Subclasses change the piece set through createPieces, the two image hooks and mapPieceIndex.
 */
package games.subra.client.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BackgammonCellView extends LinearLayout implements BackgammonCell
{
    /**
     * Owner of the pieces: 1 draws dark pieces and white count text, and any other value draws
     * light pieces and black text. The lock icon is black only for 0.
     */
    protected int color;
    /**
     * Last value passed to setCount; it may exceed the number of piece images, and setSelected
     * uses it to find the top piece and to refuse selecting an empty cell.
     */
    protected int count;
    protected boolean selected;
    protected boolean highlighted;
    /**
     * Set only from XML; it picks the reversed layout and, in the side subclass, the fill
     * direction.
     */
    protected boolean reversed;
    protected ImageView[] pieces;
    /**
     * Both stay null in the side subclass, which never assigns them, so every use checks for null.
     */
    protected TextView countView;
    protected ImageView lockView;

    public BackgammonCellView(Context context)
    {
        super(context);
        init(context, null);
    }

    public BackgammonCellView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public BackgammonCellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setData(CellData data) {
        // Owner goes first because setCount picks dark or light images from the stored color, and
        // setColor itself redraws no piece.
        setColor(data.getOwner());
        setCount(data.getCount());
        setLocked(data.isMarked());
    }

    @Override
    public void setCount(int count)
    {
        // Slot i is shown only while i is below count, and mapPieceIndex decides which image holds
        // slot i; e.g. count 3 on five images shows slots 0 to 2 and hides 3 and 4.
        for (int i = 0; i < pieces.length; i++)
        {
            int index = mapPieceIndex(i);
            if (i < count)
            {
                pieces[index].setImageResource(color == 1 ? getDarkPieceImageResource() : getLightPieceImageResource());
                pieces[index].setVisibility(VISIBLE);
            }
            else
            {
                pieces[index].setVisibility(INVISIBLE);
            }
        }

        if (countView != null)
        {
            // Only an overflow gets a number: count 7 on five images shows five pieces plus the
            // text 7, while count 5 clears the label.
            if (count > pieces.length)
            {
                countView.setText(String.valueOf(count));
                countView.setTextColor(ContextCompat.getColor(getContext(), color == 1 ? R.color.white : R.color.black));
            }
            else
            {
                countView.setText("");
            }
        }

        this.count = count;
    }

    @Override
    public int getCount()
    {
        return count;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        if (lockView != null)
        {
            if (color == 0)
                lockView.setImageResource(R.drawable.ic_lock_black_24dp);
            else
                lockView.setImageResource(R.drawable.ic_lock_white_24dp);
        }
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setHighlight(int color)
    {
        // The highlight is the whole cell background; the flag lets the fragment test whether a
        // click targets one of the offered destinations.
        setBackgroundColor(color);
        highlighted = true;
    }
    @Override
    public void clearHighlight()
    {
        setBackgroundColor(Color.TRANSPARENT);
        highlighted = false;
    }

    @Override
    public boolean isHighlighted()
    {
        return highlighted;
    }

    @Override
    public void setSelected(boolean selected) {
        // The tint goes on the top visible piece: count 3 tints piece 2, and count 9 tints piece
        // 4.
        // A cell that was emptied while selected still has its tint cleared.
        if (selected && count > 0)
            pieces[Math.min(4, count - 1)].setColorFilter(Color.argb(70, 0, 255, 0), PorterDuff.Mode.SRC_ATOP);
        else if (!selected)
            for (ImageView piece : pieces)
                piece.clearColorFilter();

        // An empty cell never reports itself selected, even when asked to be.
        this.selected = selected && count > 0;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setLocked(boolean value)
    {
        // Only toggles visibility; the icon image is chosen in setColor.
        if (lockView != null)
        {
            lockView.setVisibility(value ? VISIBLE : INVISIBLE);
        }
    }

    private void init(Context context, @Nullable AttributeSet attrs)
    {
        setOrientation(VERTICAL);
        // Order matters: attributes set reversed, color and count, createPieces reads reversed to
        // choose the layout, and setCount then draws the attribute count with the attribute color.
        readAttributes(context, attrs);
        createPieces();
        setCount(count);
    }

    protected void createPieces()
    {
        // Inflates pieces, count label and lock into this LinearLayout itself.
        inflate(getContext(), reversed ? R.layout.widget_bg_cell_reverse : R.layout.widget_bg_cell, this);

        // Exactly five images, looked up by the ids piece0 to piece4.
        pieces = new ImageView[5];
        pieces[0] = findViewById(R.id.piece0);
        pieces[1] = findViewById(R.id.piece1);
        pieces[2] = findViewById(R.id.piece2);
        pieces[3] = findViewById(R.id.piece3);
        pieces[4] = findViewById(R.id.piece4);

        countView = findViewById(R.id.count);
        lockView = findViewById(R.id.lock);
    }

    /**
     * Hooks for subclasses to swap the piece artwork; setCount calls them on every redraw.
     */
    @DrawableRes
    protected int getLightPieceImageResource()
    {
        return R.drawable.backgammon_piece_light;
    }

    @DrawableRes
    protected int getDarkPieceImageResource()
    {
        return R.drawable.backgammon_piece_dark;
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs)
    {
        // Without attributes the fields keep their defaults: not reversed, color 0, count 0.
        if(attrs != null)
        {
            // attribute indices: 0 = reversed, 1 = color, 2 = count
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BackgammonCellView, 0, 0);
            if (array.hasValue(0))
                reversed = array.getBoolean(0, false);

            if (array.hasValue(1))
                color = array.getInt(1, 0);

            if (array.hasValue(2))
                count = array.getInt(2, 0);

            // A TypedArray must be recycled once its values are read.
            array.recycle();
        }
    }

    /**
     * Identity here, so slot i is image i and pieces fill from the first image in the layout.
     */
    protected int mapPieceIndex(int index)
    {
        return index;
    }
}
