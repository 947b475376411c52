/*
 * Drives a four-seat Shelem board from the room's PhaseInput controller. createView rotates the
 * seat-numbered views so the local player sits at playerOffset. The event handlers update bids,
 * the turn crown, hokm, played cards and points as events arrive, and refreshState rebuilds all of
 * it offline or after a restore. Card clicks are routed by phase. While cards may be discarded,
 * clicks build a fixed-size selection that is confirmed through the select dialog. Otherwise a
 * click plays a card, and some cards first need a hokm chosen in hokmSelect.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shelem fragment
 */
public class ShelemFragment extends BaseGameFragment implements CardHandView.CardClickListener, HokmSelectListener, BidSelector.OnBidListener, HakemSelectable.OnSelectedCardsListener {
    private CardHandView hand;
    private PlayedCardsView playedCards;
    private HokmView[] hokmViews;
    private PointTotalDisplay targetPoint;
    private PointTotalDisplay[] totalPoints;
    private BidDisplay[] bids;
    private BidSelector bidDialog;
    private PhaseInput gameState;
    private BidSound bidSound;
    private HakemSelectable selectCardsDialog;
    private SetResultDisplay setResult;
    private HokmSelector hokmSelect;

    @Override
    protected View onCreateGameView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        gameState = (PhaseInput) component.getConversation().getController();
        bidSound = new BidSoundPlayer(getContext());

        return createView(inflater, container);
    }

    @Override
    protected void onOffline() {
        super.onOffline();
        refreshState();
    }

    /**
     * State restored event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onStateRestored(StateRestoredEvent event) {
        refreshState();
    }

    /**
     * Bid event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onBid(IntBytePair event) {
        bids[event.getId()].setBid(event.getCode());
        // TAKEN is a pass and plays the pass sound. EMPTY plays nothing. Any other code is a real
        // bid.
        if (event.getCode() == SeatSlots.TAKEN) {
            bidSound.playPass();
        } else if (event.getCode() != SeatSlots.EMPTY) {
            bidSound.playBid();
        }
    }

    /**
     * Turn change event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onTurn(IntHolder event) {
        refreshTurn(event.getValue());
    }

    /**
     * Hokm change event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onHokm(ByteHolder event) {
        refreshHokm(event.getValue());
    }

    /**
     * Ground cards event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onGroundCards(TrickPileHolder event) {
        playedCards.setGroundCards(event.getTrickPile());
    }

    /**
     * Hand change event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onCardPlayedTurn(IntHandPair event) {
        // Only the local hand is shown. The select dialog is refreshed because card selection
        // depends on that hand. A hand set before the hakem is known is a new deal.
        if (event.getId() == playerOffset) {
            hand.setCards(event.getHand());
            updateSelectDialog();
            if (!gameState.getState().isFinished())
                bidSound.playDeal();
        }
    }

    /**
     * Add card to ground event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onCardPlayed(IntObjectPair event) {
        playedCards.playCard(event.getId(), event.getPayload());
        if (event.getId() == playerOffset) {
            hand.removeCard(event.getPayload());
        }
        // A played card ends any pending hokm choice, so the selector closes and the selection is
        // cleared.
        if (((View) hokmSelect).getVisibility() == View.VISIBLE) {
            hokmSelect.hide();
            hand.deselectAll();
        }

        bidSound.playTurn();
    }

    /**
     * Point event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onPoint(IntPoint event) {
        totalPoints[event.getId()].setPoint(event.getPayload());
    }

    /**
     * Set result event handler
     */
    @EventSubscriber
    public void onBidResult(BidResultEvent event) {
        updateSetResult();
    }

    /**
     * Bid dialog event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onHokmSelect(BooleanHolder event) {
        refreshBidDialog(event.getFlag());
    }

    @Override
    public void onBid(byte bid) {
        // Both bids and passes from the dialog go through canPlay. A rejected value is dropped
        // silently.
        if (gameState.getState().getDeck().canPlay(bid))
            gameState.selectValue(bid);
    }

    @Override
    public void onSwapClick() {
        Hand cards = hand.getSelectedCards();
        // The choice is only submitted when exactly the required number of cards is selected.
        if (cards.size() == GameUtils.getCardCount(gameState.getState())) {
            gameState.submitChoice(cards);
        }
    }

    /**
     * Click on card event handler
     *
     * @param card the card
     */
    @Override
    public void onCardClick(Card card) {
        if (gameState.canDiscard()) {
            Hand selectedCards = hand.getSelectedCards();
            int cardCount = GameUtils.getCardCount(gameState.getState());

            // New cards can be added only while the selection is below the required count, but a
            // selected card can always be deselected. For example, with a count of 4 and four
            // selected, a click on an unselected card is ignored, while a click on a selected one
            // drops the total to 3 and hides the button.
            if (selectedCards.size() < cardCount || selectedCards.contains(card)) {
                hand.toggleSelection(card);
            }

            if (hand.getSelectionSize() == cardCount) {
                selectCardsDialog.showButton();
            } else {
                selectCardsDialog.hideButton();
            }
        } else if (gameState.canAct()) {
            if (gameState.canPlayCard(card)) {
                // A card that needs a value applied stays selected while the hokm selector is
                // shown. onHokmSelected then sends that card with the chosen hokm.
                if (gameState.canApplyCard(card)) {
                    hand.toggleSelection(card);

                    hokmSelect.show();
                } else {
                    gameState.playCard(card);
                }
            }
        }
    }

    @Override
    public void onHokmSelected(byte hokm) {
        Hand cards = hand.getSelectedCards();
        // Nothing is sent unless exactly one card is selected.
        if (cards.size() == 1) {
            gameState.applyCardValue(cards.get(0), hokm);
        }
    }

    @NonNull
    private View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        final View rootView = inflater.inflate(R.layout.fragment_shelem, container, false);

        hand = rootView.findViewById(R.id.hand);
        hand.setOnClickListener(this);

        playedCards = rootView.findViewById(R.id.playedCards);
        playedCards.setWatchAngle(playerOffset);
        hand.setRelativeCardsView(playedCards);

        targetPoint = rootView.findViewById(R.id.targetPoint);

        hokmViews = new HokmView[4];
        bids = new BidDisplay[4];
        totalPoints = new PointTotalDisplay[2];
        for (int j = 0; j < 4; j++) {
            // Layout ids are numbered from the local player. For example, with playerOffset 2,
            // hokm0 goes to seat 2, hokm1 to seat 3 and hokm2 to seat 0. Points use only j = 0 and
            // 1, so totalPoint0 and totalPoint1 land at team indexes (2+0)%2 = 0 and (2+1)%2 = 1.
            hokmViews[(playerOffset + j) % 4] = rootView.findViewById(findIdentifier("hokm", j));
            bids[(playerOffset + j) % 4] = rootView.findViewById(findIdentifier("bid", j));
            if (j < 2) {
                totalPoints[(playerOffset + j) % 2] = rootView.findViewById(findIdentifier("totalPoint", j));
            }
        }
        bidDialog = rootView.findViewById(R.id.bidDialog);
        bidDialog.setOnBidListener(this);

        selectCardsDialog = rootView.findViewById(R.id.select4CardsDialog);
        selectCardsDialog.setOnHakemSelectedCardsListener(this);

        setResult = rootView.findViewById(R.id.setResult);

        hokmSelect = rootView.findViewById(R.id.hokm_select);
        hokmSelect.setOnHokmSelectListener(this);

        return rootView;
    }

    @IdRes
    private int findIdentifier(String baseName, int offset) {
        // Builds the id name by appending the offset, for example "bid3". Resources.getIdentifier
        // returns 0 when no such id exists.
        return getResources().getIdentifier(baseName + offset, "id", getContext().getPackageName());
    }

    private void refreshState() {
        final ShelemState state = gameState.getState();

        refreshTurn(state.getDeclarer());

        refreshHokm(state.getTrump());

        for (int i = 0; i < 2; i++) {
            totalPoints[i].setPoint(state.getStake(i));
        }

        for (int i = 0; i < 4; i++) {
            bids[i].setBid(state.getDeck().getSlot(i));
        }

        hand.setCards(state.getHand(playerOffset));
        playedCards.setGroundCards(state.getRound());
        // The game length is set on the bid dialog before refreshBidDialog, so showBid builds its
        // labels on the right maximum.
        bidDialog.setBidTwoDecks(gameState.getState().isLongGame());
        updateSelectDialog();
        refreshBidDialog(gameState.canEnd());

        updateSetResult();
    }

    private void updateSetResult() {
        final ShelemState state = gameState.getState();
        if (gameState.canSkip()) {
            // Results are shown for the team other than the declarer's. Declarer seats 0 and 2
            // give set 1, and seats 1 and 3 give set 0.
            int set = (state.getDeclarer() % 2) == 0 ? 1 : 0;
            setResult.showResult(state.getPoints(set), state.getBidResult(), state.isLongGame());
        } else {
            setResult.hide();
        }
    }

    private void refreshBidDialog(boolean show) {
        if (show) {
            // The dialog gets the deck threshold, so the lowest pickable bid is one above it.
            bidDialog.showBid(gameState.getState().getDeck().getThreshold());
        } else {
            bidDialog.hide();
        }
    }


    /**
     * Update Hakem select dialog
     */
    private void updateSelectDialog() {
        selectCardsDialog.setHakem(gameState.getState().isLongGame());
        if (gameState.canDiscard()) {
            selectCardsDialog.show();
        } else {
            selectCardsDialog.hide();
        }
    }

    /**
     * Refresh turn display
     *
     * @param turn player turn
     */
    private void refreshTurn(int turn) {
        for (int i = 0; i < 4; i++) {
            // Only the seat passed in shows the crown. refreshState passes the declarer here.
            if (i == turn) {
                ((CrownPlayerLayout) playerViews[i]).showCrown();
            } else {
                ((CrownPlayerLayout) playerViews[i]).hideCrown();
            }
        }
        // The target shows the deck threshold only once the state is finished. Otherwise it stays
        // invisible but keeps its space in the layout.
        if (gameState.getState().isFinished()) {
            targetPoint.setPoint(gameState.getState().getDeck().getThreshold());
            ((View) targetPoint).setVisibility(View.VISIBLE);
        } else {
            ((View) targetPoint).setVisibility(View.INVISIBLE);
        }

        updateSetResult();
    }

    private void refreshHokm(int hokm) {
        for (int i = 0; i < 4; i++) {
            // Only the declarer's seat shows the hokm. Every other seat gets 5.
            if (i == gameState.getState().getDeclarer()) {
                this.hokmViews[i].setHokm(hokm);
            } else {
                this.hokmViews[i].setHokm(5);
            }
        }
    }
}
