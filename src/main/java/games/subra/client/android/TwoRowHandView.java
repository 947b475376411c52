package games.subra.client.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;

/**
 * Displays cards in two rows. Allows selection of card.
 */
public class TwoRowHandView extends FrameLayout implements CardHandView {

    /**
     * Attribute values 0..3. Any other value makes onLayout place neither row, and isHorizontal is
     * false.
     */
    private static final int LAYOUT_TOP = 0;
    private static final int LAYOUT_LEFT = 1;
    private static final int LAYOUT_BOTTOM = 2;
    private static final int LAYOUT_RIGHT = 3;

    /**
     * Hand view widgets.
     */
    private CardRowView rowOne;
    private CardRowView rowTwo;

    /**
     * Where to attach row one and row two.
     */
    private int layoutMode = LAYOUT_TOP;

    /**
     * Number of cards to display in first row. This number depends on {@link #layoutMode} and view size.
     */
    private int firstRowLimit;

    private Hand allCards;

    /**
     * If true cards are not sorted when hand is set.
     */
    private boolean sortDisabled;

    /**
     * If true adds to row one first.
     */
    private boolean swapRows;

    public TwoRowHandView(Context context) {
        super(context);
        init(context, null);
    }

    public TwoRowHandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TwoRowHandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void setOnClickListener(CardClickListener listener) {
        rowOne.setOnClickListener(listener);
        rowTwo.setOnClickListener(listener);
    }

    @Override
    public void disableSorting() {
        sortDisabled = true;
        rowOne.disableSorting();
        rowTwo.disableSorting();
    }

    @Override
    public void setCards(Hand cards) {
        // Keeps and sorts a copy, so later add, remove and clear calls leave the caller's Hand
        // alone. It must be called before addCard or clearCards.
        allCards = new Hand(cards);
        if (!sortDisabled) {
            Collections.sort(allCards);
        }
        redistributeCards();
    }

    @Override
    public void addCard(Card card) {
        allCards.add(card);
        // The first row takes cards until it holds firstRowLimit and is not smaller than the
        // second row.
        if (getFirstHandToFill().getChildCount() >= firstRowLimit &&
                getFirstHandToFill().getChildCount() >= getSecondHandToFill().getChildCount()) {
            getSecondHandToFill().addCard(card);
        } else {
            getFirstHandToFill().addCard(card);
        }
    }

    @Override
    public void clearCards() {
        allCards.clear();
        rowOne.clearCards();
        rowTwo.clearCards();
    }

    @Override
    public void removeCard(Card card) {
        if (allCards.contains(card)) {
            allCards.remove(card);
        } else if (allCards.contains(Card.EMPTY)) {
            // Falls back to removing one Card.EMPTY, matching CardRowView.removeCard.
            allCards.remove(Card.EMPTY);
        } else {
            throw new RuntimeException("Card not exists in hand.");
        }
        redistributeCards();
    }

    /**
     * Removes list of card from hand.
     * @param cards cards to remove
     */
    @Override
    public void removeCards(List<Card> cards) {
        // Removes every equal card, with no Card.EMPTY fallback and no exception for cards that
        // are absent.
        allCards.removeAll(cards);
        redistributeCards();
    }

    @Override
    public void setRelativeCardsView(RelativeCardsListener relativeCardsView) {
        // Only the second row reports card height.
        rowTwo.setRelativeCardsView(relativeCardsView);
    }

    @Override
    public void toggleSelection(Card card) {
        rowOne.toggleSelection(card);
        rowTwo.toggleSelection(card);
    }

    @Override
    public Hand getSelectedCards() {
        Hand selected = rowOne.getSelectedCards();
        // Row one's cards come first, followed by row two's cards.
        selected.addAll(rowTwo.getSelectedCards());
        return selected;
    }

    @Override
    public int getSelectionSize() {
        return rowOne.getSelectionSize() + rowTwo.getSelectionSize();
    }

    @Override
    public void deselectAll() {
        rowTwo.deselectAll();
        rowOne.deselectAll();
    }

    @Override
    public void highlightCard(Card card, int highlightColor) {
        rowTwo.highlightCard(card, highlightColor);
        rowOne.highlightCard(card, highlightColor);
    }

    @Override
    public void clearHighlights() {
        rowTwo.clearHighlights();
        rowOne.clearHighlights();
    }

    @Override
    public CardView findCardView(Card card) {
        CardView cardView = rowOne.findCardView(card);
        if (cardView != null) {
            return cardView;
        }
        return rowTwo.findCardView(card);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // layout rows
        int width = right - left;
        int height = bottom - top;
        // Skipped until the view has a size, which leaves firstRowLimit unchanged.
        if (height == 0 || width == 0) {
            return;
        }

        /**
         * Factor that determines how far second row will be layed out.
         */
        int offset;

        if (isHorizontal()) {
            // The rows overlap. At height 400 the offset is 100: row one covers 0..300 and row two
            // 100..400.
            offset = height / 4;
        } else {
            offset = width / 4;
        }

        switch (layoutMode) {
            case LAYOUT_TOP: {
                // top
                rowOne.layout(0, 0, width, height - offset);
                rowTwo.layout(0, offset, width, height);
                break;
            }
            case LAYOUT_LEFT: {
                // left
                rowOne.layout(0, 0, width - offset, height);
                rowTwo.layout(offset, 0, width, height);
                break;
            }
            case LAYOUT_BOTTOM: {
                // bottom
                rowOne.layout(0, offset, width, height);
                rowTwo.layout(0, 0, width, height - offset);
                break;
            }
            case LAYOUT_RIGHT: {
                // right
                rowOne.layout(offset, 0, width, height);
                rowTwo.layout(0, 0, width - offset, height);
                break;
            }
            default:
                break;
        }
        // find number of cards to display in row one
        int cardHeight;
        if (isHorizontal()) {
            // Horizontal example: height 400 and offset 100 give (int)(300 * 0.71) = 213.
            cardHeight = (int) ((height - offset) * CardView.CARD_ASPECT);
        } else {
            cardHeight = (int) ((width - offset) / CardView.CARD_ASPECT);
            // For vertical layouts the count is taken along the height.
            width = height;
        }
        // Cards overlap by half. Width 1080 with 213 gives (1080 - 213) / 106 + 1 = 9 visible
        // cards.
        int visibleCards = (width - cardHeight) / Math.max((int) (cardHeight * 0.5f), 1) + 1;
        // Cards set before this layout are split again by the new limit.
        if (visibleCards != firstRowLimit && allCards != null) {
            firstRowLimit = visibleCards;
            redistributeCards();
        }
        firstRowLimit = visibleCards;
    }

    /**
     * Creates empty hand view. Use {@link #setCards(Hand)} to fill it.
     *
     * Loads custom layout attributes.
     */
    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);

        rowOne = new CardRowView(getContext());
        rowOne.setHorizontal(isHorizontal());
        addView(rowOne);

        rowTwo = new CardRowView(getContext());
        rowTwo.setHorizontal(isHorizontal());
        addView(rowTwo);
    }

    /**
     * Adds enough card to the first row to fill it. If view does not require a second row for remaining cards,
     * they are all put in the first row. Otherwise cards are equally distributed between two rows.
     */
    private void redistributeCards() {
        // find how many cards first row needs
        int cardsInFirstRow = firstRowLimit;
        if (cardsInFirstRow > allCards.size()) {
            cardsInFirstRow = allCards.size();
        }
        // Limit 9 with 13 cards puts 9 and 4 in the rows. With 20 cards, 11 would overflow, so it
        // splits 10 and 10, with the odd card going to the first row.
        if (allCards.size() - cardsInFirstRow > cardsInFirstRow) {
            cardsInFirstRow = allCards.size()/2 + allCards.size() % 2;
        }

        // The first row filled is rowTwo unless swapRows is set.
        getFirstHandToFill().setCards(new Hand(allCards.subList(0, cardsInFirstRow)));
        if (cardsInFirstRow < allCards.size()) {
            getSecondHandToFill().setCards(new Hand(allCards.subList(cardsInFirstRow, allCards.size())));
        } else {
            getSecondHandToFill().clearCards();
        }
    }

    private boolean isHorizontal() {
        return layoutMode == LAYOUT_TOP || layoutMode == LAYOUT_BOTTOM;
    }

    private CardRowView getFirstHandToFill() {
        return swapRows ? rowOne : rowTwo;
    }

    private CardRowView getSecondHandToFill() {
        return swapRows ? rowTwo : rowOne;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        layoutMode = LAYOUT_TOP;
        if (attrs != null) {
            TypedArray typedArray =
                    context.getTheme().obtainStyledAttributes(
                            attrs,
                            R.styleable.TwoRowHandView,
                            0,
                            0
                    );
            if (typedArray.hasValue(0)) {
                // Read from attribute index 0, expected to be one of the LAYOUT_ constants.
                layoutMode = typedArray.getInt(0, 0);
            }
            if (typedArray.hasValue(1)) {
                swapRows = typedArray.getBoolean(1, false);
            }
            typedArray.recycle();
        }
    }
}
