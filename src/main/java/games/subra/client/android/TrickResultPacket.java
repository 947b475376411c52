/*
 * Step that sets trump, makes the seat holding the turn lead the trick and replaces all four
 * hands. write sends each hand in full only to its own seat, or all of them in full to a negative
 * viewer.
 */
package games.subra.client.android;

public class TrickResultPacket implements Step<GameState> {

	public static final int PACKET_ID = 2;

	private byte trump;

	private Hand[] hands;

	/**
	 * read allocates the hands array, so an instance built this way can only be used after read.
	 */
	public TrickResultPacket() {
		//Do nothing on instantiation
	}

	public TrickResultPacket(byte trump, Hand[] hands) {
		this.trump = trump;
		this.hands = hands;
	}

	@Override
	public int getTypeId() {
		return PACKET_ID;
	}

	@Override
	public void apply(GameState state) {
		state.setTrump(trump);
		// The head is set directly because setTurn only moves it when no turn was held before.
		state.getTrick().setHead(state.getTurn());
		for (int i = 0; i < 4; i++) {
			state.replaceHand(i, hands[i]);
		}
	}

	@Override
	public void write(Writer writer, int viewer, GameState context) {
		writer.writeByte(trump);
		for (int i = 0; i < 4; i++) {
			if (viewer != i && viewer >= 0) {
				writer.writeBytes(hands[i].toCompactBytes());
			} else {
				writer.writeBytes(hands[i].toBytes());
			}
		}
	}

	@Override
	public void read(Reader reader) {
		trump = reader.readByte();
		hands = new Hand[4];
		for (int i = 0; i < 4; i++) {
			hands[i] = Hand.fromBytes(reader.readBytes());
		}
	}

}
