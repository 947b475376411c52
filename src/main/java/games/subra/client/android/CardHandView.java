package games.subra.client.android;

import java.util.List;

/**
 * Every implementation is also cast to View by HeartsFragment, so it must be a View.
 */
public interface CardHandView {

    /**
     * Returns view showing given card, or null if card is not in hand.
     */
    CardView findCardView(Card card);

    /**
     * Clears card selection of every card in hand.
     */
    void deselectAll();

    /**
     * Fills hand with cards. Sorts hand unless sorting is disabled.
     */
    void setCards(Hand cards);

    /**
     * Clears hand.
     */
    void clearCards();

    /**
     * Returns selected cards. Order of card is not kept.
     */
    Hand getSelectedCards();

    /**
     * Returns number of cards selected.
     */
    int getSelectionSize();

    /**
     * Sets click listener. Only one listener is allowed.
     */
    void setOnClickListener(CardClickListener listener);

    /**
     * Toggles selection state of a card in hand.
     */
    void toggleSelection(Card card);

    /**
     * Removes a card from hand.
     */
    void removeCard(Card card);

    /**
     * Removes cards from hand.
     */
    void removeCards(List<Card> cards);

    /**
     * Adds a card to hand.
     */
    void addCard(Card card);

    /**
     * Highlights a card in hand by overlaying a color over it.
     */
    void highlightCard(Card card, int highlightColor);

    /**
     * Clears all highlights in hand.
     */
    void clearHighlights();

    /**
     * Disables sorting.
     */
    void disableSorting();

    /**
     * Sets played cards view.
     */
    void setRelativeCardsView(RelativeCardsListener relativeCardsView);

    /**
     * Interface for click listener.
     */
    interface CardClickListener {
        /**
         * Receives the card whether or not it is selected. Any change of selection is left to the
         * listener.
         */
        void onCardClick(Card card);
    }
}
