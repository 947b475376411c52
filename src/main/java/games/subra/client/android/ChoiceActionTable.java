/*
 * Maps GameState packet ids 0 to 3 to step classes for ChoiceController's base controller.
 */
package games.subra.client.android;

public class ChoiceActionTable extends PacketRegistry<GameState> {

	public ChoiceActionTable() {
		put(0, DealPacket.class);
		put(1, PlayCardPacket.class);
		put(2, TrickResultPacket.class);
		put(3, HandsPacket.class);
	}
}
