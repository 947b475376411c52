/*
 * Step that settles the previous round, then installs all four hands and marks the state doubled.
 */
package games.subra.client.android;

public class HandsPacket implements Step<GameState> {

	public static final int PACKET_ID = 3;

	private Hand[] hands;

	/**
	 * The array is sized here because read fills its four slots in place, while the other
	 * constructor keeps the caller's array.
	 */
	public HandsPacket() {
		hands = new Hand[4];
	}

	public HandsPacket(Hand[] hands) {
		this.hands = hands;
	}

	@Override
	public int getTypeId() {
		return PACKET_ID;
	}

	@Override
	public void apply(GameState state) {
		RoundRules.playRound(state);
		for (int i = 0; i < 4; i++) {
			state.setHand(i, hands[i]);
		}
		state.setDoubled(true);
	}

	@Override
	public void write(Writer writer, int viewer, GameState context) {
		for (Hand hand : hands) {
			// Each viewer gets every hand in full bytes, whatever its seat.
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
