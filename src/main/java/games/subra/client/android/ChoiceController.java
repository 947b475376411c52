/*
 * Controls the trump-and-trick game for the local seat over a GameState. The checks read the state
 * kept by EventingChoiceBuilder. chooseValue and applyCard only send packets, and the state
 * changes when the server's packets come back through ChoiceActionTable.
 */
package games.subra.client.android;

public class ChoiceController extends BaseGameController<GameState>
		implements ChoiceInput {

	public ChoiceController(Conversation game,
							TaskDispatcher eventBus,
							PacketSender sender) {

		super(new EventingChoiceBuilder(eventBus),
				new ChoiceActionTable(), game, eventBus, sender);

		// Setting 1 above zero starts the state as finished.
		state.setFinished(game.getSettings().getMembers().get(1) > 0);
	}

	@Override
	public final boolean canChooseValue() {
		// A player without a position can never choose; a seated player also needs the turn and no
		// trump set yet.
		return game.getCurrentThread().hasPosition() &&
				state.getTurn() == game.getCurrentThread().getPosition() &&
				!state.hasTrump();
	}

	@Override
	public final boolean canEnd() {
		// A full trick waits for the server's step that collects it.
		return state.getTrump() != 5 && !state.getTrick().isFull() &&
				state.getTrick().nextSlot() == game.getCurrentThread().getPosition();
	}

	@Override
	public final boolean canApplyCard(Card card) {
		// Reads the local seat's hand so the legality check can compare it with the trick in
		// progress.
		Hand hand = state.getHand(game.getCurrentThread().getPosition());
		return TrickRules.isLegalPlay(hand, state.getTrick(),
				card);
	}

	@Override
	public void applyCard(Card card) {
		sendPacket(new CardPacket(card));
	}

	@Override
	public void chooseValue(byte trumps) {
		sendPacket(new ValuePacket(trumps));
	}

}
