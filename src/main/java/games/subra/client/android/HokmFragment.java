/*
 * Runs the Hokm game screen: it builds seat-relative views, updates them from game events, and
 * passes card clicks and trump choices to the ChoiceInput controller. Each subscribed handler
 * updates one part of the screen. restoreState redraws everything from a GameState when the game
 * becomes ready or a restore event arrives. inflateViews must run before any handler, since it
 * assigns the controller and sound effects they use.
 */
package games.subra.client.android;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HokmFragment extends BaseGameFragment implements CardHandView.CardClickListener, HokmSelectListener {
	private TotalPointView[] scoreViews;
	private SetPointView[] setPointViews;
	private HokmView[] hokmViews;
	/**
	 * Controller taken from the conversation in inflateViews; both state reads and player actions
	 * go through it.
	 */
	private ChoiceInput game;
	private CardHandView[] hands;
	/**
	 * Alias of hands[playerOffset], the only hand that receives clicks and dealt cards.
	 */
	private CardHandView myHand;
	private PlayedCardsView playedCards;
	private HokmSelector hokmSelectView;
	private CardGameSounds sounds;

	// lifecycle
	@Override
	protected View onCreateGameView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflateViews(inflater, container);
	}

	@Override
	protected void onGameReady() {
		super.onGameReady();

		restoreState(game.getState());
	}

	// event handlers
	@EventSubscriber
	public void onGameState(StateRestoredEvent event) {
		restoreState(game.getState());
	}

	@EventSubscriber
	public void onHokmChanged(ByteValueEvent event) {
		applyHokm(event.getValue());
	}

	@EventSubscriber
	public void onTurnChanged(ValueEvent event) {
		highlightTurn(event.getValue());
	}

	@EventSubscriber
	public void onSetPointChanged(SetPointChangedEvent event) {
		setPointViews[event.getTeam()].setSetPoint(event.getValue());
	}

	@EventSubscriber
	public void onTotalPointChanging(TotalPointChangedEvent event) {
		scoreViews[event.getTeam()].setTotalPoint(event.getValue());
	}

	@EventSubscriber
	public void onCardPlayed(HandChangedEvent event) {
		playedCards.setGroundCards(event.getHand());
	}

	@EventSubscriber
	public void onCardDealt(ChoiceAppliedEvent event) {
		// Only the local seat's dealt cards are shown; the other seats' hands are filled by
		// showHands.
		if (event.getIndex() == playerOffset) {
			myHand.setCards(event.getChoice());
			sounds.playDeal();
		}
	}

	@EventSubscriber
	public void onTrickCollected(CardAppliedEvent event) {
		// Every played card goes to the table view, but only the local player's card is removed
		// from the visible hand.
		playedCards.playCard(event.getPlayer(), event.getCard());

		if (event.getPlayer() == playerOffset) {
			myHand.removeCard(event.getCard());
		}

		sounds.playTurn();
	}

	@EventSubscriber
	public void onShowHands(ConfirmEvent event) {
		showHands();
	}

	@EventSubscriber
	public void onHideHands(ClearChoiceEvent event) {
		hideHands();
	}

	@Override
	public void onCardClick(Card card) {
		// A card is sent only when the controller allows both ending the move and applying that
		// card; otherwise the click does nothing.
		if (game.canEnd() && game.canApplyCard(card)) {
			game.applyCard(card);
		}
	}

	@Override
	public void onHokmSelected(byte hokm) {
		// Selections are forwarded only while game.canChooseValue() is true.
		if (game.canChooseValue()) {
			game.chooseValue(hokm);
		}
	}

	private void restoreState(GameState gameState) {
		applyHokm(gameState.getTrump());
		highlightTurn(gameState.getTurn());

		// Two teams. setPointViews and scoreViews hold the same view objects, so each team's view
		// receives both the points and the trick count.
		for (int teamIndex = 0; teamIndex < 2; teamIndex++) {
			setPointViews[teamIndex].setSetPoint(gameState.getPoints(teamIndex));
			scoreViews[teamIndex].setTotalPoint(gameState.getTricks(teamIndex));
		}

		playedCards.setGroundCards(gameState.getTrick());
		myHand.setCards(gameState.getHand(playerOffset));
		hokmSelectView.setSarasEnabled(game.getState().isFinished());

		// Other seats' hands are visible only while the state reports doubled.
		if (gameState.isDoubled()) {
			showHands();
		} else {
			hideHands();
		}
	}

	private void applyHokm(byte hokm) {
		for (int viewIndex = 0; viewIndex < 4; viewIndex++) {
			// Only the seat whose turn it is shows the trump. All others, and every seat when the
			// value is 5, get 5, which clears the icon. Example: trump 2 with turn 1 puts 2 on
			// hokmViews[1] and 5 on seats 0, 2 and 3.
			if (hokm != 5 && viewIndex == game.getState().getTurn()) {
				hokmViews[viewIndex].setHokm(hokm);
			} else {
				hokmViews[viewIndex].setHokm(5);
			}
		}

		updateHokmSelector();
	}

	private void highlightTurn(int turn) {
		for (int view_index = 0; view_index < 4; view_index++) {
			// The player views must be CrownPlayerLayout instances, or the cast fails.
			if (view_index == turn) {
				((CrownPlayerLayout) playerViews[view_index]).showCrown();
			} else {
				((CrownPlayerLayout) playerViews[view_index]).hideCrown();
			}
		}

		// A turn change may change whether a choice is allowed, so the selector's visibility is
		// refreshed here as in applyHokm.
		updateHokmSelector();
	}

	/**
	 * Shows the selector while game.canChooseValue() is true and hides it otherwise.
	 */
	private void updateHokmSelector() {
		if (game.canChooseValue()) {
			hokmSelectView.show();
		} else {
			hokmSelectView.hide();
		}
	}

	private void showHands() {
		for (int index = 0; index < 4; index++) {
			// The local hand is left alone; it is managed through myHand.
			if (index != playerOffset) {
				hands[index].setCards(game.getState().getHand(index));
				((View) hands[index]).setVisibility(View.VISIBLE);
			}
		}
	}

	private void hideHands() {
		for (int index = 0; index < 4; index++) {
			if (index != playerOffset) {
				((View) hands[index]).setVisibility(View.GONE);
			}
		}
	}

	@NonNull
	private View inflateViews(LayoutInflater inflater, @Nullable ViewGroup container) {
		final View rootView = inflater.inflate(R.layout.fragment_hokm, container, false);

		hands = new CardHandView[4];
		// Views are indexed by absolute seat, rotated so the layout's own hand is the local seat.
		// Example: playerOffset 2 stores hand at 2, hand1 at 3, hand2 at 0 and hand3 at 1.
		hands[playerOffset] = rootView.findViewById(R.id.hand);
		hands[(playerOffset + 1) % 4] = rootView.findViewById(R.id.hand1);
		hands[(playerOffset + 2) % 4] = rootView.findViewById(R.id.hand2);
		hands[(playerOffset + 3) % 4] = rootView.findViewById(R.id.hand3);

		myHand = hands[playerOffset];
		myHand.setOnClickListener(this);
		playedCards = rootView.findViewById(R.id.playedCards);
		playedCards.setWatchAngle(playerOffset);

		myHand.setRelativeCardsView(playedCards);

		scoreViews = new TotalPointView[2];
		// The team index is seat parity, so score0 always shows the local player's team.
		scoreViews[playerOffset % 2] = rootView.findViewById(R.id.score0);
		scoreViews[(playerOffset + 1) % 2] = rootView.findViewById(R.id.score1);
		// Casting the same views to SetPointView means the layout's score views must implement
		// both interfaces, as ScoreBoard does.
		setPointViews = new SetPointView[]{(SetPointView) scoreViews[0], (SetPointView) scoreViews[1]};

		hokmViews = new HokmView[4];
		hokmViews[playerOffset] = rootView.findViewById(R.id.hokm0);
		hokmViews[(playerOffset + 1) % 4] = rootView.findViewById(R.id.hokm1);
		hokmViews[(playerOffset + 2) % 4] = rootView.findViewById(R.id.hokm2);
		hokmViews[(playerOffset + 3) % 4] = rootView.findViewById(R.id.hokm3);

		hokmSelectView = rootView.findViewById(R.id.hokm_select);
		hokmSelectView.setOnHokmSelectListener(this);

		// game and sounds are set here, so every handler that uses them relies on the view
		// having been created first.
		game = (ChoiceInput) component.getConversation().getController();
		sounds = new GameSoundEffects(getHostContext());

		return rootView;
	}
}
