/*
 * Shows the four cards of the current trick in four CardViews inflated from widget_ground_cards.
 * cardViews is indexed by slot as the watcher sees the table. setWatchAngle reorders it so that
 * seat numbers land in the right place, and setGroundCards and playCard then write cards by that
 * index. Card widths follow the height a hand view reports through setCardHeight.
 */
package games.subra.client.android;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class GroundCardsView extends RelativeLayout implements PlayedCardsView {

    private CardView[] cardViews;

    public GroundCardsView(Context context) {
        super(context);
        initViews();
    }

    public GroundCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GroundCardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_ground_cards, this, true);
        cardViews = new CardView[4];
        cardViews[0] = findViewById(R.id.groundCard0);
        cardViews[1] = findViewById(R.id.groundCard1);
        cardViews[2] = findViewById(R.id.groundCard2);
        cardViews[3] = findViewById(R.id.groundCard3);
        // request layout once more on a later pass of the message loop
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                GroundCardsView.this.requestLayout();
            }
        });
    }

    @Override
    public void setWatchAngle(int angle) {
        CardView[] newCardViews = new CardView[4];
        for (int i = 0; i < newCardViews.length; i++) {
            // Each view moves forward by angle slots: with angle 1, view 0 becomes slot 1 and view
            // 3 becomes slot 0. Each call starts from the current order, so repeated calls add up.
            newCardViews[(i + angle) % 4] = cardViews[i];
        }
        cardViews = newCardViews;
    }

    @Override
    public void setGroundCards(TrickPile groundCards) {
        for (int i = 0; i < 4; i++) {
            cardViews[i].setCard(groundCards.cardAt(i));
        }
    }

    @Override
    public void playCard(int slot, Card card) {
        cardViews[slot].setCard(card);
        // Raised above the others so that the latest card draws on top where cards overlap.
        cardViews[slot].bringToFront();
    }

    @Override
    public void clearCardImages() {
        for (CardView cardView : cardViews) {
            cardView.setImageDrawable(null);
        }
    }

    @Override
    public void setCardHeight(int height) {
        for (int i = 0; i < 4; i++) {
            ViewGroup.LayoutParams params = cardViews[i].getLayoutParams();
            // Only the width changes, set to two thirds of the given height; for example, 160
            // gives 106.
            params.width = height*2/3;
            cardViews[i].setLayoutParams(params);
        }
    }
}
