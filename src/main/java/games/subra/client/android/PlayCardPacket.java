/*
 * Step that plays one card for the seat the trick expects next. Once the trick is full, it credits
 * a point to the winner's team and makes the winner lead.
 */
package games.subra.client.android;

public class PlayCardPacket implements Step<GameState> {

	public static final int PACKET_ID = 1;

	private Card card;

	public PlayCardPacket() {
		//Do nothing on instantiation
	}

	public PlayCardPacket(Card card) {
		this.card = card;
	}

	@Override
	public int getTypeId() {
		return PACKET_ID;
	}

	@Override
	public void apply(GameState state) {
		state.playCard(card);
		if (state.getTrick().isFull()) {
			int seat = TrickRules.findWinnerSeat(state.getTrick(), state.getTrump());
			// Assuming first and third are one team
			state.incrementPoints(seat % 2);
			state.getTrick().setHead(seat);
		}
	}

	@Override
	public void write(Writer writer, int viewer, GameState context) {
		writer.writeByte(card.getCode());
	}

	@Override
	public void read(Reader reader) {
		card = new Card(reader.readByte());
	}

}
