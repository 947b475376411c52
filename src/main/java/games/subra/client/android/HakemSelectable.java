/*
 * Contract between the game logic and the card-pick panel: a mode flag, show and hide, button
 * visibility, and a callback fired when the action button is tapped.
 */
package games.subra.client.android;

public interface HakemSelectable {
    void setOnHakemSelectedCardsListener(OnSelectedCardsListener listener);

    void setHakem(boolean isHakem);

    void show();

    void hide();

    void hideButton();

    void showButton();

    interface OnSelectedCardsListener {
        void onSwapClick();
    }
}
