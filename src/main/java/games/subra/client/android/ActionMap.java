/*
 * Registers the Board step classes for packet ids 0 to 2, which PlayerController's base controller
 * builds from.
 */
package games.subra.client.android;

public class ActionMap extends PacketRegistry<Board> {

	public ActionMap() {
		put(0, DealAction.class);
		put(2, PegMoveAction.class);
		put(1, DealCardsAction.class);
	}
}
