/*
 * Controls the trade-then-trick game for the local seat over a TrickState. The checks read the
 * state kept by EventingStateBuilder. submitSelection and playCard send packets, and the resulting
 * changes return as ActionTable packets.
 */
package games.subra.client.android;

public class TradeController extends BaseGameController<TrickState>
		implements TradeInput {

	public TradeController(Conversation game,
			TaskDispatcher eventBus,
			PacketSender sender) {

		super(new EventingStateBuilder(eventBus),
				new ActionTable(), game, eventBus, sender);
	}

	@Override
	public boolean canSubmitSelection() {
		// A selection needs a seated player, a trick phase that has not started and exactly 13
		// cards in hand.
		return isMyTurn() && !state.isTrickPhase() &&
				state.getHand(game.getCurrentThread().getPosition()).size() == 13;
	}

	@Override
	public boolean canEnd() {
		TrickPile trick = state.getTrick();

		return isMyTurn() && state.isTrickPhase() &&
				trick.nextSlot() == currentPlayerIndex() &&
				trick.cardAt(currentPlayerIndex()).getSuit() == 5;
	}

	@Override
	public boolean canPlay(Card card) {
		return TradeRules.isLegalPlay(state, card);
	}

	@Override
	public void submitSelection(Hand hand) {
		sendPacket(new HandPick(hand));
	}

	@Override
	public void playCard(Card card) {
		sendPacket(new CardPlay(card));
	}

	private int currentPlayerIndex() {
		return game.getCurrentThread().getPosition();
	}

	/**
	 * Returns whether the local thread has a seat position, not whether it is that seat's turn.
	 */
	private boolean isMyTurn() {
		return game.getCurrentThread().hasPosition();
	}
}
