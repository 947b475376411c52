package games.subra.client.android;

public interface PlayedCardsView extends RelativeCardsListener {

    /**
     * Sets ground cards.
     * @param cards ground card holder
     */
    void setGroundCards(TrickPile cards);

    /**
     * Plays a card. Slot is final position on watchers ground. Considering watchers perspective,
     * slot 0 may not be same as winds perspective.
     *
     *
     * @param slot position on watchers ground
     * @param card card to play
     */
    void playCard(int slot, Card card);

    /**
     * Tells watch angle.
     */
    void setWatchAngle(int angle);

    /**
     * Drops the images only. The seat mapping set by setWatchAngle stays as it is.
     */
    void clearCardImages();
}
