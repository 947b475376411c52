/*
 * Maps TableState packet ids 0 to 4 to step classes, and BoardController hands it to the base
 * controller, which builds one step per received id.
 */
package games.subra.client.android;

public class BoardActionTable extends PacketRegistry<TableState> {
	public BoardActionTable() {
		put(0, ResolveMove.class);
		put(1, PlayMove.class);
		put(3, TableMove.class);
		put(2, CaptureMove.class);
		put(4, FinishMove.class);
	}
}
