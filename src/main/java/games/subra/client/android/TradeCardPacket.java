/*
 * Step with type id 3 whose payload is one card code. apply plays the card into the trick, and
 * when the trick fills it adds the trick's points to the winner's score and makes that winner
 * head.
 */
package games.subra.client.android;

/**
 * The trick's next seat plays a card. The fourth card scores the trick for its winner, who then
 * heads the trick.
 */
public class TradeCardPacket implements Step<TrickState> {

	public static final int PACKET_ID = 3;

	private Card card;

	public TradeCardPacket() {
		//Do nothing on instantiation
	}

	public TradeCardPacket(Card card) {
		this.card = card;
	}

	@Override
	public int getTypeId() {
		return PACKET_ID;
	}

	@Override
	public void apply(TrickState state) {
		state.playCard(card);
		TrickPile trick = state.getTrick();
		if (trick.isFull()) {
			// Hearts has no trump: 5 names no suit.
			int winner = TrickRules.findWinnerSeat(trick, 5);
			// Points accumulate in the state's byte score: a winner at 10 who takes a trick with
			// two hearts reaches 12.
			state.setPoint(winner, (byte) (state.getPoint(winner) + TradeRules.countPoints(trick.getCards())));
			trick.setHead(winner);
		}
	}

	@Override
	public void write(Writer writer, int viewer, TrickState context) {
		// The viewer is ignored, so every recipient gets the same single card byte.
		writer.writeByte(card.getCode());
	}

	@Override
	public void read(Reader reader) {
		card = new Card(reader.readByte());
	}

}
