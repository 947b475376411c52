/*
 * Runs the screen of a four-player trick game. Events from the subscribers update scores, the
 * trick and the hands. Clicks on the local hand either build a three-card selection for SwapDialog
 * or play a card through the TradeInput controller. The hand and score arrays are indexed by seat,
 * with seat playerOffset mapped to the bottom views. refreshGame redraws everything from the
 * controller's state.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HeartsFragment extends BaseGameFragment implements CardHandView.CardClickListener, SwapDialog.SwapClickListener {

    private PointDisplay[] scoreViews;
    private PlayedCardsView playedCards;
    private CardHandView[] hands;
    private CardHandView myHand;
    private SwapDialog swapDialog;
    private TradeInput game;
    private GameSoundPlayer sounds;


    @Override
    protected View onCreateGameView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The controller is taken before the view is built; every handler and click relies on it.
        game = (TradeInput) component.getConversation().getController();
        sounds = new GameSounds(getContext());
        return createView(inflater, container);
    }

    @Override
    protected void onOffline() {
        super.onOffline();
        refreshGame();
    }

    @EventSubscriber
    public void onRoundUpdate(StateRestoredEvent event) {
        refreshGame();
    }

    @EventSubscriber
    public void onScoreUpdate(ScoreUpdateEvent event) {
        scoreViews[event.getPlayer()].setPoint(event.getPoint());
    }

    @EventSubscriber
    public void onGroundCardsChanged(HandEvent event) {
        playedCards.setGroundCards(event.getHand());
    }

    @EventSubscriber
    public void onHandDealt(ChoiceEvent event) {
        // Only the local seat's dealt hand is shown here; after that, the swap controls are synced
        // with canSubmitSelection.
        if (event.getIndex() == playerOffset) {
            myHand.setCards(event.getChoice());
            updateSwapButton();
        }
    }

    @EventSubscriber
    public void onCardPlayed(CardDrawnEvent event) {
        playedCards.playCard(event.getPlayer(), event.getCard());
        if (event.getPlayer() == playerOffset) {
            // Only the local hand drops the card; the other hands are left as they are.
            myHand.removeCard(event.getCard());
        }

        // The sound is chosen after the card is shown. A suit-0 card while
        // hearts are not broken yet plays the heart-break sound.
        if (event.getCard().equals(TradeRules.QUEEN_OF_SPADES)) {
            sounds.playQueenDrop();
        } else if (event.getCard().getSuit() == 0 && !game.getState().isHeartsBroken()) {
            sounds.playHeartBreak();
        } else {
            sounds.playTurn();
        }
    }

    @EventSubscriber
    public void onHandsDealt(ChoicesEvent event) {
        dealHands(event.getChoices());
    }

    @EventSubscriber
    public void onTrickEnded(ClearSelectionEvent event) {
        hideOtherHands();
    }

    @Override
    public void onCardClick(Card card) {
        // While canSubmitSelection holds, clicks build a selection of at most three cards. Otherwise a
        // click plays the card if canEnd and canPlay allow it.
        if (game.canSubmitSelection()) {
            Hand selected = myHand.getSelectedCards();
            // A fourth, unselected card is ignored, but a card that is already selected can still
            // be clicked to deselect it.
            if (selected.size() >= 3 && !selected.contains(card)) {
                // do nothing
            } else {
                myHand.toggleSelection(card);
            }

            // The swap button shows only when exactly three cards are selected.
            if (myHand.getSelectionSize() == 3) {
                swapDialog.showButton();
            } else {
                swapDialog.hideButton();
            }
        } else {
            if (game.canEnd()) {
                if (game.canPlay(card)) game.playCard(card);
            }
        }
    }

    @Override
    public void onSwapClick() {
        if (game.canSubmitSelection()) {
            Hand selectedCards = myHand.getSelectedCards();
            // The phase and the count are checked again here, so a click at any other time does
            // nothing.
            if (selectedCards.size() == 3) {
                game.submitSelection(selectedCards);
            }
        }
    }

    /**
     * Rebuilds the screen from game.getState(): scores for all four seats, then the current trick,
     * then the hands. All four hands are shown when revealed; otherwise only the local hand is
     * shown and the rest are hidden. The swap controls are updated last.
     */
    private void refreshGame() {
        TrickState round = game.getState();
        for (int i = 0; i < 4; i++) {
            scoreViews[i].setPoint(round.getPoint(i));
        }
        playedCards.setGroundCards(round.getTrick());
        if (round.areHandsRevealed()) {
            dealHands(round.getHands());
        } else {
            myHand.setCards(round.getHand(playerOffset));
            hideOtherHands();
        }
        updateSwapButton();
    }

    private void updateSwapButton() {
        if (game.canSubmitSelection()) {
            swapDialog.showArrow(game.getState().getSwapDirection());
        } else {
            swapDialog.hide();
        }
    }

    /**
     * The casts rely on each CardHandView here also being a View.
     */
    private void hideOtherHands() {
        for (int i = 0; i < hands.length; i++) {
            if (i != playerOffset)
                ((View)hands[i]).setVisibility(View.GONE);
        }
    }

    /**
     * dealt must hold four hands, indexed by seat.
     */
    private void dealHands(Hand[] dealt) {
        for (int i = 0; i < 4; i++) {
            hands[i].setCards(dealt[i]);
            ((View)hands[i]).setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    private View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_hearts, container, false);

        // init player hand
        hands = new CardHandView[4];
        // Example with playerOffset 2: R.id.hand is seat 2, hand1 is seat 3, hand2 is seat 0 and
        // hand3 is seat 1. The score views follow the same mapping.
        hands[playerOffset] = view.findViewById(R.id.hand);
        hands[(playerOffset + 1) % 4] = view.findViewById(R.id.hand1);
        hands[(playerOffset + 2) % 4] = view.findViewById(R.id.hand2);
        hands[(playerOffset + 3) % 4] = view.findViewById(R.id.hand3);
        myHand = hands[playerOffset];
        myHand.setOnClickListener(this);

        // init played card view
        playedCards = view.findViewById(R.id.playedCards);
        // The played-cards view turns its slots by the same offset.
        playedCards.setWatchAngle(playerOffset);
        // The local hand reports its card height after layout, so played cards are sized to match.
        myHand.setRelativeCardsView(playedCards);

        // init score view
        scoreViews = new PointDisplay[4];
        scoreViews[playerOffset] = view.findViewById(R.id.score0);
        scoreViews[(playerOffset + 1) % 4] = view.findViewById(R.id.score1);
        scoreViews[(playerOffset + 2) % 4] = view.findViewById(R.id.score2);
        scoreViews[(playerOffset + 3) % 4] = view.findViewById(R.id.score3);

        swapDialog = view.findViewById(R.id.swapDialog);
        swapDialog.setOnSwapClickListener(this);
        return view;
    }
}
