/*
 * Side-area cell that builds fifteen equally weighted piece images in code instead of inflating a
 * layout, uses side artwork and shows no selection tint. It has no count label or lock icon, so
 * the base class's null checks skip those views and setCount shows every piece.
 */
package games.subra.client.android;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BackgammonSideCellView extends BackgammonCellView
{
    public BackgammonSideCellView(Context context){
        super(context);
    }

    public BackgammonSideCellView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BackgammonSideCellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void createPieces()
    {
        // Runs from the base constructor; each image gets weight 1 with zero height, so all
        // fifteen share the cell height equally.
        pieces = new ImageView[15];
        for (int i = 0; i < pieces.length; i++)
        {
            pieces[i] = new ImageView(getContext());

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            layoutParams.weight =  1;
            pieces[i].setLayoutParams(layoutParams);
            // Only a starting image: setCount from init replaces it by owner color and hides the
            // extra pieces.
            pieces[i].setImageResource(getLightPieceImageResource());
            addView(pieces[i]);
        }
    }

    /**
     * Side cells show no tint, but keep the selection for isSelected.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected && count > 0;
    }

    @Override
    protected int getLightPieceImageResource()
    {
        return R.drawable.backgammon_light_piece_side;
    }

    @Override
    protected int getDarkPieceImageResource()
    {
        return R.drawable.backgammon_dark_piece_side;
    }

    @Override
    protected int mapPieceIndex(int index)
    {
        // Unreversed cells fill from the bottom: slot 0 goes to image 14 and slot 2 to image 12;
        // reversed cells fill from image 0.
        return reversed ? index : pieces.length - index - 1;
    }
}
