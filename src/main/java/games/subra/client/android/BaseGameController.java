package games.subra.client.android;

/**
 * Base implementation for {@code Controller objects}
 */
public abstract class BaseGameController<State extends Snapshot>
		implements Controller<State> {

	/**
	 * Indexed by seat position. Its length is the rules' seat count, fixed once in initSlots.
	 */
	private Slot[] slots;

	protected State state;
	private PacketFactory<State> packetFactory;
	protected Conversation game;
	private TaskDispatcher eventBus;
	private PacketSender sender;


	/**
	 * Creates a new controller for a game.
	 * @param state the state object
	 * @param packetFactory the packet factory used to modify the state
	 * @param game metadata for the current game
	 * @param eventBus the event bus to post events to
	 * @param sender worker that sends packets for the current slot
	 */
	public BaseGameController(
			State state,
			PacketFactory<State> packetFactory,
			Conversation game,
			TaskDispatcher eventBus,
			PacketSender sender) {
		this.state = state;
		this.packetFactory = packetFactory;
		this.game = game;
		this.eventBus = eventBus;
		this.sender = sender;
		// Runs last because it reads game, which must already be assigned.
		initSlots();
	}

	@Override
	public State getState() {
		return state;
	}

	@Override
	public Slot[] getSlots() {
		return slots;
	}

	@Override
	public Slot getSlot(int index) {
		return slots[index];
	}

	@Override
	public void toggleCurrentSlot() {
		// A negative seat sends nothing.
		int index = game.getCurrentThread().getPosition();
		if (index >= 0) {
			// Asks for the opposite of the current done flag. The local flag only changes later,
			// through setSlotEnabled.
			sender.sendSlotEnabled(index, !slots[index].isDone());
		}
	}

	/**
	 * Restores the slots and the state from a saved snapshot and posts a
	 * {@link StateRestoredEvent}.
	 * @param s the slots of the users in a game
	 * @param state the snapshot of the current game state
	 */
	public void restoreState(Slot[] s, byte[] state) {
		// Each slot goes to its own position, not to its index in s. A position outside the seat
		// count throws. Seats missing from s keep their old slot.
		for (Slot slot : s) {
			slots[slot.getSlotData().getPosition()] = slot;
		}
		ByteReader reader = new ByteReader(state);

		// The state is read before the event is posted, so listeners see the restored state.
		this.state.read(reader);
		eventBus.post(new StateRestoredEvent());
	}

	/**
	 * Applies a packet to the state.
	 * @param id the id of the incoming packet
	 * @param data the data in the packet
	 */
	public final void applyPacket(int id, byte[] data) {
		// The factory picks the step class from the registered id; an unknown id gives no step.
		Step<State> step = packetFactory.createPacket(id, data);
		if (step != null) {
			step.apply(state);
		}
	}

	/**
	 * Changes the points of a slot and posts a {@link SlotValueEvent}.
	 * @param slot the slot to change
	 * @param points the new point total
	 */
	public final void setSlotValue(int slot, int points) {
		// Points are set before posting, so listeners read the new total.
		slots[slot].setPoints(points);
		eventBus.post(new SlotValueEvent(slots[slot], points));
	}

	/**
	 * Sets the done flag of a slot and posts a {@link SlotEnabledEvent}.
	 * @param slot the slot to modify
	 * @param enabled the new done flag
	 */
	public final void setSlotEnabled(int slot, boolean enabled) {
		slots[slot].setDone(enabled);
		eventBus.post(new SlotEnabledEvent(slots[slot], enabled));
	}

	/**
	 * Sets the skipped flag of a slot and posts a {@link SlotSelectedEvent}.
	 * @param slot the slot to modify
	 * @param selected the new skipped flag
	 */
	public final void setSlotSelected(int slot, boolean selected) {
		slots[slot].setSkipped(selected);
		eventBus.post(new SlotSelectedEvent(slots[slot], selected));
	}

	/**
	 * Serializes the action back to the server.
	 * @param action the action to send
	 */
	protected void sendPacket(Action action) {
		Writer wrt = new ByteWriter();
		action.write(wrt);
		// Tagged with the local seat and the action's type id.
		sender.sendPacket(game.getCurrentThread().getPosition(), action.getTypeId(), wrt.toBytes());
	}

	private void initSlots() {
		slots = new Slot[game.getSettings().getStore().getPlayerCount()];

		for (int i = 0; i < slots.length; ++i) {
			ThreadInfo threadInfo = game.getThread(i);

			// A seat without a player (null or ThreadInfo.EMPTY) gets a ThreadInfo holding only its
			// position, so no slot is ever null.
			if (threadInfo == null || !threadInfo.hasPosition()) {
				threadInfo = new ThreadInfo(i);
			}
			slots[i] = new Slot(threadInfo);
		}
	}

}
