/*
 * Action carrying one card, sent as its single code byte and rebuilt from that byte on read.
 */
package games.subra.client.android;

public class CardPacket implements Action {

	public static final int PACKET_ID = 0;

	private Card card;

	/**
	 * Leaves the card unset for read to fill, so getCard and write need read to run first.
	 */
	public CardPacket() {
		//Do nothing on instantiation
	}

	public CardPacket(Card card) {
		this.card = card;
	}

	public Card getCard() {
		return card;
	}

	@Override
	public int getTypeId() {
		return PACKET_ID;
	}

	@Override
	public void write(Writer writer) {
		writer.writeByte(card.getCode());
	}

	@Override
	public void read(Reader reader) {
		card = new Card(reader.readByte());
	}

}
