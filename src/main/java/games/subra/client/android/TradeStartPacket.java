/*
 * Step with type id 0 that resets the state for a new round. It clears the trick, hides the hands,
 * sets the round flags from the pass direction and then copies the dealt hands in. write tailors
 * the hands to each viewer, and read decodes them all the same way.
 */
package games.subra.client.android;

/**
 * Deals a Hearts round: the pass direction, then the four hands (a seat sees only its own).
 */
public class TradeStartPacket implements Step<TrickState> {

	public static final int PACKET_ID = 0;

	private SwapDirection direction = SwapDirection.None;

	private Hand[] hands = new Hand[4];

	public TradeStartPacket() {
		//Do nothing on instantiation
	}

	public TradeStartPacket(SwapDirection direction, Hand[] hands) {
		this.direction = direction;
		this.hands = hands;
	}

	@Override
	public int getTypeId() {
		return PACKET_ID;
	}

	@Override
	public void apply(TrickState state) {
		state.clearTrick();
		state.setHandsRevealed(false);
		state.startRound(direction);
		for (int i = 0; i < 4; i++) {
			state.setHand(i, hands[i]);
		}
	}

	@Override
	public void write(Writer writer, int viewer, TrickState context) {
		// read turns this byte back into a constant through values(), so a round trip needs
		// getOffset to equal the constant's ordinal.
		writer.writeByte((byte) direction.getOffset());
		for (int i = 0; i < 4; i++) {
			// A negative viewer gets every hand in full. A seat gets its own hand in full and only
			// the compact form of the other three.
			if (viewer == i || viewer < 0) {
				writer.writeBytes(hands[i].toBytes());
			} else {
				writer.writeBytes(hands[i].toCompactBytes());
			}
		}
	}

	@Override
	public void read(Reader reader) {
		direction = SwapDirection.values()[reader.readByte()];
		for (int i = 0; i < 4; i++) {
			// Both the full and the compact form are decoded by Hand.fromBytes.
			hands[i] = Hand.fromBytes(reader.readBytes());
		}
	}

}
