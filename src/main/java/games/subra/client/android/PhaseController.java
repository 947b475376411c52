package games.subra.client.android;

public class PhaseController extends BaseGameController<ShelemState>
		implements PhaseInput {

	public PhaseController(Conversation game,
			TaskDispatcher eventBus,
			PacketSender sender) {

		super(new EventingPhaseBuilder(game, eventBus), new PhaseActionTable(),
				game, eventBus, sender);

		// Option 1 above zero sets the long game. A missing entry throws on unboxing.
		state.setLongGame(game.getSettings().getMembers().get(1) > 0);
	}

	@Override
	public boolean canAct() {
		// Unfinished gives false. With no trump set, the local seat must hold exactly 12 cards.
		// With the trump set, it must be next in a trick that is not yet full (a full one waits
		// for FinishRound).
		return state.isFinished()
			? !state.isTrumpSet()
				? state.getDeclarer() == currentPlayerIndex() &&
					state.getHand(state.getDeclarer()).size() == 12
				: !state.getRound().isFull() && currentPlayerIndex() == state.getRound().nextSlot()
			: false;
	}

	@Override
	public boolean canEnd() {
		return game.getCurrentThread().hasPosition() &&
				!state.isFinished() &&
				state.getDeck().getCurrentSlot() == currentPlayerIndex();
	}

	@Override
	public boolean canDiscard() {
		// Example: getCardCount returns 4, so the hand must hold exactly 16 cards.
		return state.isFinished() && !state.isTrumpSet() &&
				state.getDeclarer() == currentPlayerIndex() &&
				state.getHand(state.getDeclarer()).size() ==
						12 + GameUtils.getCardCount(state);
	}

	@Override
	public boolean canApplyCard(Card card) {
		// Only ranks 13 and 14 qualify. No seat is checked.
		return !state.isTrumpSet() &&
				(card.getRank() == 13 || card.getRank() == 14);
	}

	@Override
	public boolean canSkip() {
		return state.getBidResult() != 0;
	}

	@Override
	public boolean canPlayCard(Card card) {
		Hand hand = state.getHand(currentPlayerIndex());
		return TrickRules.isLegalPlay(hand, state.getRound(),
			card);
	}

	@Override
	public void selectValue(byte suit) {
		sendPacket(new SuitPick(suit));
	}

	@Override
	public void submitChoice(Hand selection) {
		sendPacket(new HandPick(selection));
	}

	@Override
	public void playCard(Card card) {
		sendPacket(new CardPlay(card));
	}

	@Override
	public void applyCardValue(Card card, byte suit) {
		// Same packet as playCard, with the suit added as the extra value.
		sendPacket(new CardPlay(card, suit));
	}

	private int currentPlayerIndex() {
		return game.getCurrentThread().getPosition();
	}
}
