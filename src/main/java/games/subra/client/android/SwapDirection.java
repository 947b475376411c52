/*
 * Declaration order is the pass offset, so reordering the constants changes where cards go; Left
 * passes three seats on.
 */
package games.subra.client.android;

/**
 * Where a Hearts round passes its three cards. Play goes counter-clockwise, so the next seat sits
 * on the right; None is a round without passing.
 */
public enum SwapDirection {
	None,
	Right,
	Up,
	Left;

	/**
	 * Seats from a seat to the seat that receives its cards; the ordinal.
	 */
	public int getOffset() {
		return ordinal();
	}
}
