/*
 * Drives a two-seat Pasur board from the room's BoardInput controller. onCreateGameView fetches
 * the controller and fills seat-indexed view arrays. The @EventSubscriber handlers then update the
 * hand, table, scores and counts as game events arrive, while offline mode and state restores
 * rebuild everything through refreshBoard. A click on the local hand plays a card. Clicks on table
 * cards build a capture selection inside TableHolder, which also handles highlights and the
 * collect animation. Every handler reads gameState, so onCreateGameView must run before any event
 * or click.
 */
package games.subra.client.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Pasur fragment
 */
public class PasurFragment extends BaseGameFragment implements CardHandView.CardClickListener {
    private CardHandView hand;
    /**
     * Each two-element view array is indexed by seat. The local player's views are at playerOffset
     * and the opponent's at the other index.
     */
    private PointView[] scorePoints;
    private CountView[] cardCounts;
    private TableHolder tableHolder;
    private CardHandView[] collectedCards;
    private PointView[] setPoints;
    private BoardInput gameState;
    private CollectSound collectSound;
    private TextView collectHint;
    private View lastRound;

    /**
     * Table
     */
    private class TableHolder implements CardHandView.CardClickListener {
        /**
         * The visible table row, plus a separate row used only to animate cards moving to whoever
         * captures them.
         */
        private CardHandView tableCards;
        private CardRowView animatedCollectingCards;

        TableHolder(View parent) {
            tableCards = (CardHandView) parent.findViewById(R.id.tableCards);
            // Sorting is off so the table cards stay in the order they were placed.
            tableCards.disableSorting();
            tableCards.setOnClickListener(this);
            animatedCollectingCards = parent.findViewById(R.id.animated_collecting_cards);
        }

        void resetTable() {
            // Rebuilds the row from the state's table, which drops any local selection, and then
            // reapplies the capture highlights.
            tableCards.setCards(new Hand(gameState.getState().getTable()));

            refreshTable();
        }

        void addToTable(Card card) {
            tableCards.addCard(card);

            refreshTable();
        }

        void highlightCards(List<Card> cards) {
            tableCards.clearHighlights();

            // The played card is always highlighted along with the given cards, all in the same
            // translucent green (alpha 50 of 255).
            tableCards.highlightCard(gameState.getState().getRoundState().getPlayedCard(), Color.argb(50, 0, 255, 0));
            for (Card card : cards) {
                tableCards.highlightCard(card, Color.argb(50, 0, 255, 0));
            }
        }

        /**
         * Animate collected card
         *
         * @param cards deck to collect
         */
        void animateCollect(List<Card> cards) {
            // The collected cards leave the table row at once and reappear in the overlay row,
            // which carries the animation.
            tableCards.removeCards(cards);

            animatedCollectingCards.setCards(new Hand(cards));

            final long duration = 500;
            final int top = animatedCollectingCards.getTop();
            // While a choice is still pending, the current seat is the collector. Otherwise the
            // seat that captured last is.
            int collector = gameState.getState().getRoundState().needsChoice() ? gameState.getState().getCurrentSeat() : gameState.getState().getLastCaptureSeat();
            // Cards move down for the local player and up for the opponent.
            final int sign = collector == playerOffset ? 1 : -1;

            final ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Offset and fade scale together with progress. For example, halfway through
                    // with top = 200, the row is 100 pixels off its place at half opacity.
                    animatedCollectingCards.setTranslationY(sign * (float) valueAnimator.getAnimatedValue() * top);
                    animatedCollectingCards.setAlpha(1 - (float) valueAnimator.getAnimatedValue());
                }
            });
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Resetting the overlay after the animation lets the next collect start from
                    // the same place at full opacity.
                    animatedCollectingCards.clearCards();
                    animatedCollectingCards.setAlpha(1.0f);
                    animatedCollectingCards.setTranslationY(0);
                }
            });
            anim.setDuration(duration);
            anim.start();
        }

        @Override
        public void onCardClick(Card card) {
            // Table clicks only count while canEnd holds and the card belongs to some capture
            // option. Other cards cannot be selected.
            if (gameState.canEnd()) {
                if (isCaptureOption(card)) {
                    tableCards.toggleSelection(card);
                    final Hand selectedCards = tableCards.getSelectedCards();
                    // The selection is submitted as soon as PasurRules.sumsToEleven accepts it
                    // together with the played card, with no confirm step. Until then, clicks only
                    // toggle cards.
                    if (PasurRules.sumsToEleven(selectedCards, gameState.getState().getRoundState().getPlayedCard())) {
                        gameState.playCards(selectedCards);
                    }
                }
            }
        }

        void refreshTable() {
            final TrickTracker trickTracker = gameState.getState().getRoundState();
            // Highlights are only touched while the round needs a choice.
            if (trickTracker.needsChoice()) {
                final boolean isMyTurn = component.getConversation().getCurrentThread().getPosition() == gameState.getState().getCurrentSeat();
                // Pending captures take precedence: they and the played card are shown green.
                if (trickTracker.getPendingCaptures().size() > 0) {
                    highlightCards(trickTracker.getPendingCaptures());
                } else if (trickTracker.needsChoice()) {
                    // With capture options, the played card is marked red and, only on the local
                    // player's turn, every option card blue. Without them, the cards of the first
                    // option are shown green.
                    if (trickTracker.hasCaptureOptions()) {
                        tableCards.highlightCard(trickTracker.getPlayedCard(), Color.argb(50, 255, 0, 0));
                        if (isMyTurn) {
                            for (List<Card> decks : trickTracker.getCaptureOptions()) {
                                for (Card card : decks) {
                                    tableCards.highlightCard(card, Color.argb(50, 0, 0, 255));
                                }
                            }
                        }
                    } else {
                        highlightCards(trickTracker.getCaptureOptions().get(0));
                    }
                }
            }
        }

        boolean isCaptureOption(Card card) {
            // Searches every option list in turn, matching cards by equals.
            for (List<Card> options : gameState.getState().getRoundState().getCaptureOptions()) {
                for (Card cardInCaptureOptions : options) {
                    if (card.equals(cardInCaptureOptions)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    @Override
    protected View onCreateGameView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The room's engine must be a BoardInput, or this cast fails.
        gameState = (BoardInput) component.getConversation().getController();
        collectSound = new CollectSoundPlayer(getContext());

        final View rootView = inflater.inflate(R.layout.fragment_pasur, container, false);

        hand = (CardHandView) rootView.findViewById(R.id.hand);

        tableHolder = new TableHolder(rootView);

        scorePoints = new PointView[2];
        scorePoints[playerOffset] = (PointView) rootView.findViewById(R.id.score0);
        // The view ending in 0 goes to the local seat and the one ending in 1 to the other. For
        // example, with playerOffset 1, score0 lands at index 1 and score1 at index 0.
        scorePoints[(playerOffset + 1) % 2] = (PointView) rootView.findViewById(R.id.score1);

        cardCounts = new CountView[2];
        cardCounts[playerOffset] = (CountView) rootView.findViewById(R.id.soor0);
        cardCounts[(playerOffset + 1) % 2] = (CountView) rootView.findViewById(R.id.soor1);

        collectedCards = new CardHandView[2];
        collectedCards[playerOffset] = (CardHandView) rootView.findViewById(R.id.my_collected_cards);
        collectedCards[(playerOffset + 1) % 2] = (CardHandView) rootView.findViewById(R.id.opponent_collected_cards);

        setPoints = new PointView[2];
        setPoints[playerOffset] = (PointView) rootView.findViewById(R.id.setPoint0);
        setPoints[(playerOffset + 1) % 2] = (PointView) rootView.findViewById(R.id.setPoint1);

        collectHint = rootView.findViewById(R.id.collect_hint);

        lastRound = rootView.findViewById(R.id.last_round);

        return rootView;
    }

    @Override
    protected void onOffline() {
        super.onOffline();
        refreshBoard();
    }


    /**
     * State restored event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onStateRestored(StateRestoredEvent event) {
        refreshBoard();
    }

    /**
     * Point event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onPoint(TableScoreEvent event) {
        scorePoints[event.getId()].setPoint(event.getPayload());
    }

    /**
     * Count event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onCount(PasurEvent event) {
        // The event id is a seat index into cardCounts. A set flag also plays the special sound.
        cardCounts[event.getId()].setCount(event.getPayload());
        if (event.isFlag()) {
            collectSound.playSpecial();
        }
    }

    /**
     * Hand change event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onChoice(HandSetEvent event) {
        if (event.getIndex() == playerOffset) {
            hand.setCards(event.getChoice());
        }
        // The last-round marker follows canDiscard on every hand change.
        lastRound.setVisibility(gameState.canDiscard() ? View.VISIBLE : View.GONE);
    }


    /**
     * Cards drawn event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onCardsDrawn(CardsDrawnEvent event) {
        tableHolder.resetTable();
    }

    /**
     * Add card to table
     *
     * @param event card added event
     */
    @EventSubscriber
    public void onCardPlayed(CardEvent event) {
        // Only the local hand is shown, so only the local player's card is removed from it. Every
        // played card goes on the table.
        if (event.getPlayer() == playerOffset) {
            hand.removeCard(event.getCard());
        }
        tableHolder.addToTable(event.getCard());

        collectSound.playTurn();

        updateCollectHint();
    }

    /**
     * Highlight cards on table
     *
     * @param event event
     */
    @EventSubscriber
    public void onCardsDiscarded(CardsDiscardedEvent event) {
        tableHolder.highlightCards(event.getCards());
        updateCollectHint();
    }

    /**
     * Collect cards event handler
     *
     * @param deckEvent event
     */
    @EventSubscriber
    public void onCards(final CardsEvent deckEvent) {
        // animateCollect decides the collector from the round state at the moment this event
        // arrives.
        tableHolder.animateCollect(deckEvent.getCards());
        collectSound.playCollect();
    }

    /**
     * Flag event handler
     *
     * @param event event
     */
    @EventSubscriber
    public void onFlag(FlagEvent event) {
        updateCollectedCards();
        lastRound.setVisibility(View.GONE);
    }

    /**
     * Click on card event handler
     *
     * @param card the card
     */
    @Override
    public void onCardClick(Card card) {
        // A hand click plays the card directly when it is this player's turn and the card is
        // playable. Otherwise nothing happens.
        if (gameState.canTakeTurn() && gameState.canPlayCard(card)) {
            gameState.playCard(card);
        }
    }

    /**
     * Refresh hand, table, points and counts from the game state
     */
    private void refreshBoard() {
        final TableState state = gameState.getState();
        hand.setCards(state.getHand(playerOffset));
        // The hand's click listener is set here rather than in onCreateGameView, so hand clicks
        // only reach this fragment after a refresh.
        hand.setOnClickListener(this);

        tableHolder.resetTable();

        for (int i = 0; i < 2; i++) {
            scorePoints[i].setPoint(state.getScore(i));
            cardCounts[i].setCount(state.getPasurs(i));
        }

        updateCollectedCards();
        updateCollectHint();
    }

    private void updateCollectedCards() {
        for (int i = 0; i < 2; i++) {
            // After the round, each seat's scoring cards and set points are shown. During the
            // round, both are hidden.
            if (gameState.getState().isRoundOver()) {
                collectedCards[i].setCards(PasurRules.pickScoringCards(gameState.getState().getCaptured(i)));
                ((View) collectedCards[i]).setVisibility(View.VISIBLE);

                for (int j = 0; j < 2; j++) {
                    // A seat's set points come from its captured cards together with its pasur
                    // count.
                    setPoints[i].setPoint(PasurRules.scoreCards(gameState.getState().getCaptured(i), gameState.getState().getPasurs(i)));
                    ((View) setPoints[j]).setVisibility(View.VISIBLE);
                }
            } else {
                ((View) collectedCards[i]).setVisibility(View.GONE);

                for (int j = 0; j < 2; j++) {
                    ((View) setPoints[j]).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Update collect hint visibility
     */
    private void updateCollectHint() {
        // The hint shows only when a choice is pending, capture options exist, and the current
        // seat is the local thread's position.
        if (gameState.getState().getRoundState().needsChoice() &&
                gameState.getState().getRoundState().hasCaptureOptions() &&
                gameState.getState().getCurrentSeat() == component.getConversation().getCurrentThread().getPosition()) {
            collectHint.setVisibility(View.VISIBLE);
        } else {
            collectHint.setVisibility(View.GONE);
        }
    }
}
