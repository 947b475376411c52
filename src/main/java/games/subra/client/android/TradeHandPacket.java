/*
 * Step with type id 1 that copies all four hands into the state and flags them revealed. write and
 * read move the four full hand encodings in seat order.
 */
package games.subra.client.android;

/**
 * Shows every hand: all viewers receive the four hands in full.
 */
public class TradeHandPacket implements Step<TrickState> {

	public static final int PACKET_ID = 1;

	private Hand[] hands = new Hand[4];

	public TradeHandPacket() {
		//Do nothing on instantiation
	}

	public TradeHandPacket(Hand[] hands) {
		this.hands = hands;
	}

	@Override
	public int getTypeId() {
		return PACKET_ID;
	}

	@Override
	public void apply(TrickState state) {
		for (int i = 0; i < 4; i++) {
			state.setHand(i, hands[i]);
		}
		state.setHandsRevealed(true);
	}

	@Override
	public void write(Writer writer, int viewer, TrickState context) {
		for (Hand hand : hands) {
			// Every hand is always written in full, unlike the deal packet, which hides the other
			// seats from a viewer.
			writer.writeBytes(hand.toBytes());
		}
	}

	@Override
	public void read(Reader reader) {
		for (int i = 0; i < 4; i++) {
			hands[i] = Hand.fromBytes(reader.readBytes());
		}
	}

}
