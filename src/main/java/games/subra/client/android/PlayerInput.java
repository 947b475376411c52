package games.subra.client.android;

import java.util.List;

/**
 * Board game input. In PlayerController, choose and endTurn do not check canMove or canPass
 * themselves.
 */
public interface PlayerInput extends Controller<Board> {

	/**
	 * Possible targets from a position.
	 * @param src the source position to select.
	 * @return the reachable positions
	 */
	List<Integer> getOptions(int src);


	/**
	 * Moves from one position to another.
	 * @param from the source of the move
	 * @param to the destination of the move
	 */
	void choose(int from, int to);

	/**
	 * Checks whether it is our turn and moves are pending.
	 * @return <tt>true</tt> if we can move
	 */
	boolean canMove();

	/**
	 * Checks whether we can pass.
	 * @return <tt>true</tt> if it is our turn and no rolls are left
	 */
	boolean canPass();

	/**
	 * Ends the current turn.
	 */
	void endTurn();
}
