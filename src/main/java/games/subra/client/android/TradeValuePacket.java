/*
 * Step with type id 2 that carries one seat byte. apply empties the trick before setting its head,
 * so the next card played is taken from that seat.
 */
package games.subra.client.android;

/**
 * Clears the table and names the seat that leads the next trick (the winner of the last one, or
 * the holder of the two of clubs).
 */
public class TradeValuePacket implements Step<TrickState> {

	public static final int PACKET_ID = 2;

	private byte seat;

	public TradeValuePacket() {
		//Do nothing on instantiation
	}

	public TradeValuePacket(byte seat) {
		this.seat = seat;
	}

	@Override
	public int getTypeId() {
		return PACKET_ID;
	}

	@Override
	public void apply(TrickState state) {
		state.clearTrick();
		state.getTrick().setHead(seat);
	}

	@Override
	public void write(Writer writer, int viewer, TrickState context) {
		// Every viewer gets the same byte.
		writer.writeByte(seat);
	}

	@Override
	public void read(Reader reader) {
		seat = reader.readByte();
	}

}
