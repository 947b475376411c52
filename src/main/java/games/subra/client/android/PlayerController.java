/*
 * Controls the Board game for the local seat. The checks compare the local position with the
 * state's turn, and getOptions asks BoardLogic for targets. choose and endTurn send actions to the
 * server. State updates arrive as ActionMap packets applied to an EventPublishingStateListener.
 */
package games.subra.client.android;

import java.util.List;

public class PlayerController extends BaseGameController<Board>
		implements PlayerInput {


	public PlayerController(
			Conversation game,
			TaskDispatcher eventBus,
			PacketSender sender) {

		super(new EventPublishingStateListener(eventBus), new ActionMap(),
				game, eventBus, sender);
	}

	@Override
	public boolean canMove() {
		// Moving needs our turn and at least one discard still pending.
		return currentPlayerIndex() == state.getTurn() &&
				state.getDiscards().size() > 0;
	}

	@Override
	public boolean canPass() {
		return currentPlayerIndex() == state.getTurn() && state.getTable().length == 0;
	}

	@Override
	public List<Integer> getOptions(int index) {
		return BoardLogic.findTargets(getState(), index);
	}

	@Override
	public void choose(int from, int to) {
		// Positions are narrowed to bytes, so values outside the byte range wrap.
		sendPacket(new PairAction((byte)from, (byte)to));
	}

	@Override
	public void endTurn() {
		sendPacket(new NullAction());
	}

	private int currentPlayerIndex() {
		return game.getCurrentThread().getPosition();
	}


}
