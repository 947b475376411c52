/*
 * Lays out one row of card images, either horizontal or vertical, and centres the group. When the
 * row is crowded the cards overlap evenly so that the whole hand fits. Each card is a child
 * CardView made by createCardView, so the child list is the hand: lookups, selection and
 * highlights all walk the children and match cards with equals. Clicks on a child come back to
 * onClick and go to the single CardClickListener. After each layout that has cards, the first
 * card's height times 4/5 is passed to the RelativeCardsListener so another view can size its
 * cards to match.
 */
package games.subra.client.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class CardRowView extends ViewGroup implements View.OnClickListener, CardHandView {

    /**
     * Sets the row axis: true places cards left to right and draws them upright, while false
     * stacks them top to bottom with each image turned a quarter turn. The value is read from the
     * styleable attribute and defaults to true.
     */
    private boolean horizontal;

    /**
     * If true cards are not sorted when hand is set.
     */
    private boolean sortDisabled;

    private CardClickListener clickListener;

    /**
     * Receives the card height after every layout that has cards; it may stay null.
     */
    private RelativeCardsListener relativeCardsView;

    public CardRowView(Context context) {
        this(context, null);
    }

    public CardRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Sets click listener.
     */
    @Override
    public void setOnClickListener(CardClickListener listener) {
        clickListener = listener;
    }

    /**
     * Disables sorting.
     */
    @Override
    public void disableSorting() {
        sortDisabled = true;
    }

    /**
     * Fills hand with cards. Sorts hand unless sorting is disabled.
     */
    @Override
    public void setCards(Hand cards) {
        // Collections.sort reorders the caller's Hand itself, not a copy.
        if (!sortDisabled) {
            Collections.sort(cards);
        }
        // The old views are dropped first, so a second call to setCards replaces the row instead
        // of appending to it.
        clearCards();
        for (Card card : cards) {
            addCard(card);
        }
    }

    /**
     * Adds a card to hand.
     */
    @Override
    public void addCard(Card card) {
        // Appends to the end of the row whatever the sort order; the new view is placed on the
        // next layout pass.
        addView(createCardView(card));
    }

    /**
     * Clears hand.
     */
    @Override
    public void clearCards() {
        removeAllViews();
    }

    /**
     * Removes a card from hand.
     */
    @Override
    public void removeCard(Card card) {
        // If the exact card is not shown, one view holding Card.EMPTY is removed instead. When
        // neither is present a RuntimeException is thrown and the row is left unchanged.
        CardView view = findCardView(card);
        if (view != null) {
            removeView(view);
        } else {
            view = findCardView(Card.EMPTY);
            if (view != null) {
                removeView(view);
            } else {
                throw new RuntimeException("Card not exists in hand.");
            }
        }
    }

    @Override
    public void removeCards(List<Card> cards) {
        // Cards are removed one at a time, so if one throws, the cards before it are already gone.
        for (Card card : cards) {
            removeCard(card);
        }
    }

    @Override
    public void setRelativeCardsView(RelativeCardsListener relativeCardsView) {
        this.relativeCardsView = relativeCardsView;
    }

    /**
     * Toggles selection state of a card in hand.
     */
    @Override
    public void toggleSelection(Card card) {
        // Only the first view equal to the card is toggled; a card that is not in the row is
        // ignored.
        CardView cardView = findCardView(card);
        if (cardView != null) {
            cardView.setSelected(!cardView.isSelected());
        }
    }

    /**
     * Returns selected cards. Order of card is not kept. Therefore, do not expect hand
     * to sort automatically.
     */
    @Override
    public Hand getSelectedCards() {
        // A new Hand is built in child order on each call, so changing it does not touch the
        // selection.
        Hand hand = new Hand();
        for (int i = 0; i < getChildCount(); i++) {
            CardView cardView = (CardView) getChildAt(i);
            if (cardView.isSelected()) {
                hand.add(cardView.getCard());
            }
        }
        return hand;
    }

    @Override
    public int getSelectionSize() {
        int size = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (((CardView) getChildAt(i)).isSelected()) {
                size++;
            }
        }
        return size;
    }

    /**
     * Clears card selection of every card in hand.
     */
    @Override
    public void deselectAll() {
        for (int i = 0; i < getChildCount(); i++) {
            CardView cardView = (CardView) getChildAt(i);
            // CardView.setSelected(false) puts back the highlight color when one is set, so
            // deselecting keeps highlights.
            if (cardView.isSelected()) {
                cardView.setSelected(false);
            }
        }
    }

    @Override
    public void highlightCard(Card card, int highlightColor) {
        CardView cardView = findCardView(card);
        if (cardView != null) {
            cardView.setHighlightColor(highlightColor);
        }
    }

    @Override
    public void clearHighlights() {
        for (int i = 0; i < getChildCount(); i++) {
            ((CardView) getChildAt(i)).clearHighlight();
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // Children register this listener in createCardView, so v is treated as a CardView.
            clickListener.onCardClick(((CardView) v).getCard());
        }
    }

    /**
     * The change takes effect at the next layout pass and for the rotation of cards created
     * afterwards; existing card views keep their rotation, and no relayout is requested.
     */
    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            // nothing to do
            return;
        }

        int width = right - left;
        int height = bottom - top;

        // Only the first child is measured, and its size stands for every card.
        LayoutInfo info = createLayoutInfo(width, height);

        // Example with span 1000 and card 100: with 20 cards, spacing is (1000-100)/19 = 47, the
        // hand is 100+19*47 = 993 long and starts at (1000-993)/2 = 3. With 3 cards, spacing is
        // capped at 100, the hand is 300 long and starts at 350.
        int spacing = computeSpacing(info);
        int handSize = info.cardSize + ((getChildCount() - 1) * spacing);
        // When the card is longer than the span, spacing is 0 and pos is negative, so the cards
        // start before the left or top edge.
        int pos = (info.span - handSize) / 2;

        // do layout
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);

            int childStartPosition = (i * spacing) + pos;

            // On the cross axis each card gets the full row height or width; positions are in this
            // view's own coordinates.
            if (horizontal) {
                child.layout(childStartPosition, 0, childStartPosition + info.cardSize, height);
            } else {
                child.layout(0, childStartPosition, width, childStartPosition + info.cardSize);
            }
        }
        if (relativeCardsView != null) {
            // Uses the laid-out height of the first card; for example, 200 px gives 160.
            relativeCardsView.setCardHeight(getChildAt(0).getHeight()*4/5);
        }
    }

    /**
     * Returns the step between card starts: the span left over after one card, spread over count-1
     * gaps. It is clamped to 0..cardSize so that crowded cards overlap, and cards at most touch
     * when there is room. A single card gives 0.
     */
    private int computeSpacing(LayoutInfo info) {
        int spacing = 0;
        int count = getChildCount();
        if (count > 1) {
            // spacing between two cards (overlap case)
            spacing = (info.span - info.cardSize) / (count - 1);

            spacing = Math.max(spacing, 0);

            // spacing change between 0 and card size
            if (spacing > info.cardSize) {
                spacing = info.cardSize;
            }
        }
        return spacing;
    }

    /**
     * Height is fixed to the row's height and width is left open, so the image with
     * adjustViewBounds reports the width that matches its aspect; measureHeight does the reverse.
     */
    private int measureWidth(View view, int parentHeightHint) {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(parentHeightHint, MeasureSpec.EXACTLY));
        return view.getMeasuredWidth();
    }

    private int measureHeight(View view, int parentWidthHint) {
        view.measure(MeasureSpec.makeMeasureSpec(parentWidthHint, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * span is the row's length along its axis, and cardSize is the first card's extent along that
     * same axis.
     */
    private LayoutInfo createLayoutInfo(int width, int height) {
        LayoutInfo info = new LayoutInfo();
        if (horizontal) {
            info.span = width;
            info.cardSize = measureWidth(getChildAt(0), height);
        } else {
            info.span = height;
            info.cardSize = measureHeight(getChildAt(0), width);
        }
        return info;
    }

    protected CardView createCardView(Card card) {
        CardView cardView = new CardView(getContext());
        cardView.setAdjustViewBounds(true);
        // Wrap width and full height: in a horizontal row, the row sets the height and the width
        // follows the image.
        cardView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        cardView.setBackgroundResource(android.R.drawable.dialog_holo_light_frame);
        // This must come before setCard, which picks the rotated bitmap only when this flag is
        // already set.
        cardView.setRotated(!horizontal);
        cardView.setCard(card);
        cardView.setOnClickListener(this);
        return cardView;
    }

    @Override
    public CardView findCardView(Card card) {
        CardView cardView;
        for (int i = 0; i < getChildCount(); i++) {
            cardView = (CardView) getChildAt(i);
            // Returns the first child whose card equals the one given; the cast assumes every
            // child is a CardView.
            if (cardView.getCard().equals(card)) {
                return cardView;
            }
        }
        return null;
    }

    private class LayoutInfo {
        int span;
        int cardSize;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        horizontal = true;
        if (attrs != null) {
            TypedArray typedArray =
                    context.getTheme().obtainStyledAttributes(
                            attrs,
                            R.styleable.SingleRowHandView,
                            0,
                            0
                    );
            // When present, index 0 of the styleable sets horizontal; otherwise horizontal stays
            // true.
            if (typedArray.hasValue(0)) {
                horizontal = typedArray.getBoolean(0, true);
            }
            typedArray.recycle();
        }
    }
}
