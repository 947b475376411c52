/*
 * Holds three cell indices as bytes, each set once in the constructor and then only read through
 * its getter.
 */
package games.subra.client.android;

/**
 * Posted after a move that hit a checker: the checker moved from one cell to another and the hit
 * one went to the start square in hitCell.
 */
public class MultiMoveEvent {

	private byte from;
	private byte to;
	private byte hitCell;

	public MultiMoveEvent(byte from, byte to, byte hitCell) {
		this.from = from;
		this.to = to;
		this.hitCell = hitCell;
	}

	public byte getFrom() {
		return from;
	}

	public byte getTo() {
		return to;
	}

	public byte getHitCell() {
		return hitCell;
	}
}
