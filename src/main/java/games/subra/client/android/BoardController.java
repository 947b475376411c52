/*
 * Drives the table card game for the local seat. The query methods read the TableState and
 * PasurRules to tell the UI what is allowed. The play methods serialize a move and send it through
 * the base controller. The resulting changes come back as packets, which BoardActionTable turns
 * into steps applied to an EventingBoardBuilder that posts events.
 */
package games.subra.client.android;

import java.util.List;

public class BoardController extends BaseGameController<TableState>
		implements BoardInput {

	public BoardController(Conversation game,
			TaskDispatcher eventBus,
			PacketSender sender) {

		// The state is an EventingBoardBuilder, so every change that incoming steps make is also
		// posted on the event bus.
		super(new EventingBoardBuilder(eventBus), new BoardActionTable(),
				game, eventBus, sender);
	}

	@Override
	public boolean canTakeTurn() {
		// Our turn is taken only when the current seat matches the local position and no capture
		// options are pending.
		return state.getCurrentSeat() == game.getCurrentThread().getPosition() &&
				!state.getRoundState().hasCaptureOptions();
	}

	@Override
	public boolean canEnd() {
		return state.getCurrentSeat() == game.getCurrentThread().getPosition() &&
				state.getRoundState().needsChoice();
	}

	@Override
	public boolean canPlayCard(Card card) {
		return PasurRules.isInCurrentHand(state, card);
	}

	@Override
	public boolean canPlayCards(List<Card> cards) {
		// Checked against the card being played, not the player's hand.
		return PasurRules.sumsToEleven(cards, state.getRoundState().getPlayedCard());
	}

	@Override
	public boolean canDiscard() {
		return PasurRules.allCardsAccountedFor(getState());
	}

	@Override
	public void playCard(Card card) {
		// Only sends the move; the hand changes when the server's packet comes back.
		sendPacket(new CardMove(card));
	}

	@Override
	public void playCards(List<Card> cards) {
		sendPacket(new GroupMove(new Hand(cards)));
	}
}
