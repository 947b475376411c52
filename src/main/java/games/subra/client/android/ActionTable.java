/*
 * Maps TrickState packet ids 0 to 4 to step classes, and TradeController passes it to the base
 * controller as its packet factory.
 */
package games.subra.client.android;

public class ActionTable extends PacketRegistry<TrickState> {

	public ActionTable() {
		put(0, TradeStartPacket.class);
		put(1, TradeHandPacket.class);
		put(2, TradeValuePacket.class);
		put(3, TradeCardPacket.class);
		put(4, SeatCardsPacket.class);
	}
}
