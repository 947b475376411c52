/*
 * Event carrying one boolean; EventingBoardBuilder posts the round-over flag with it.
 */
package games.subra.client.android;

public class FlagEvent {

	private boolean flag;

	public FlagEvent(boolean flag) {
		this.flag = flag;
	}

	public boolean getFlag() {
		return flag;
	}
}
