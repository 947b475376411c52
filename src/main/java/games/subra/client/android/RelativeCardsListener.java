package games.subra.client.android;

/**
 * CardRowView calls this after each layout, passing 4/5 of its first card's height.
 */
public interface RelativeCardsListener {

    /**
     * Informs listener that bottom card has height of given.
     *
     */
    void setCardHeight(int height);
}
