package games.subra.client.android;

public class ActionMap extends PacketRegistry<Board> {

	public ActionMap() {
		// Keys are the packet ids passed to applyPacket.
		put(0, SetupPlayerAction.class);
		put(2, SingleSelectAction.class);
		put(1, SetupAction.class);
	}
}
