package games.subra.client.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view capable of displaying a playing card.
 */
public class CardView extends AppCompatImageView {

    /**
     * Card width over height. TwoRowHandView uses it to estimate card size before layout.
     */
    public static final float CARD_ASPECT = .71f;

    /**
     * Repository of available bitmaps.
     */
    private static TypedArray cardSheet = null;

    private Card card;

    /**
     * Flags that this card is selected.
     */
    private boolean selected = false;

    /**
     * Flags that this view has card rotated by 90 degrees. Default is that this view is vertically drawn.
     */
    private boolean rotated = false;

    /**
     * Color to overlay over the card. Set to transparent by default.
     */
    private int highlightColor;

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
        // setRotated must be called before setCard. The rotation is applied only when a card is
        // set.
        if (rotated) {
            @DrawableRes int res = cardResourceId(card);
            Bitmap rotatedBitmap = rotateBitmap(res);
            setImageBitmap(rotatedBitmap);
        } else {
            setImageResource(cardResourceId(card));
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            // Green at alpha 50 of 255. SRC_ATOP tints only the card's opaque pixels.
            setColorFilter(Color.argb(50, 0, 255, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Deselecting brings back any highlight colour instead of simply clearing the tint.
            if (highlightColor == Color.TRANSPARENT) {
                clearColorFilter();
            } else {
                setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
            }
        }
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        // Applied at once, so whichever overlay was set last is the one shown.
        setColorFilter(highlightColor, PorterDuff.Mode.SRC_ATOP);
    }

    public void clearHighlight() {
        highlightColor = Color.TRANSPARENT;
        clearColorFilter();
    }

    public void setRotated(boolean rotated) {
        this.rotated = rotated;
    }

    /**
     * @return drawable id of card, card back for suit 4, or 0 if card image is missing
     */
    private int cardResourceId(Card card) {
        // layout editor shows card back
        int id = R.drawable.card_back;

        if (!isInEditMode()) {
            // initialize card list if not done so
            if (cardSheet == null) {
                cardSheet = getResources().obtainTypedArray(R.array.CardSet);
            }
            // Suit 5 hides the view and returns 0. Suit 4 keeps the card-back id.
            if (card.getSuit() == 5) {
                setVisibility(INVISIBLE);
                id = 0;
            } else {
                setVisibility(VISIBLE);
                if (card.getSuit() != 4) {
                    try {
                        if (card.getRank() == 13 || card.getRank() == 14) {
                            // ranks 13 and 14 are stored after the 52 regular cards
                            id = cardSheet.getResourceId(card.getRank() + 52 - 13, 0);
                        } else {
                            // Index is suit * 13 + rank, so suit 2 rank 3 gives 29.
                            id = cardSheet.getResourceId(card.getSuit() * 13 + card.getRank(), 0);
                        }
                    } catch (Exception e) {
                        // Any lookup failure yields 0, which shows no image.
                        e.printStackTrace();
                        id = 0;
                    }
                }
            }
        }
        return id;
    }

    private Bitmap rotateBitmap(@DrawableRes int res) {
        Bitmap original = BitmapFactory.decodeResource(getResources(), res);
        // Resource 0 (a hidden card or a failed lookup) decodes to nothing, and shows no image.
        if (original == null)
            return null;
        // The new bitmap swaps width and height to hold the image turned 90 degrees.
        Bitmap rotatedBitmap = Bitmap.createBitmap(original.getHeight(), original.getWidth(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rotatedBitmap);
        // Rotating about (h/2, h/2) maps each point (x, y) to (h - y, x). A 100x140 source then
        // fills the 140x100 canvas exactly.
        int pivot = original.getHeight() / 2;
        canvas.rotate(90f, pivot, pivot);
        canvas.drawBitmap(original, 0, 0, null);
        return rotatedBitmap;
    }
}
