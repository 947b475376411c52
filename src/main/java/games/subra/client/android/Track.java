package games.subra.client.android;

/**
 * Handles index lookup for one player's movement track.
 *
 * <p>A {@code playerPos} runs from 0 (the start square) to 25 (the goal
 * square); positions 1..24 map to board squares.
 */
public interface Track
{
    public int startSquare();

    /**
     * squareAt and positionOf are inverses over positions 0..25.
     */
    public int squareAt(int playerPos);

    public int endSquare();

    public int positionOf(int sq);

}
