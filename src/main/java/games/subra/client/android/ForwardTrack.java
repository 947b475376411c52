package games.subra.client.android;

/**
 * Route of the first player: start square 24, goal square 25, board
 * squares walked in ascending order.
 */
public class ForwardTrack implements Track
{
    @Override
    public int squareAt(int playerPos)
    {
        // Positions 1..24 map to squares 0..23: position 1 is square 0, position 24 is square 23.
        if(playerPos == 0) return startSquare();
        if(playerPos == 25) return endSquare();
        return playerPos - 1;
    }

    @Override
    public int positionOf(int sq)
    {
        if(sq == startSquare()) return 0;
        if(sq == endSquare()) return 25;
        // Inverse of squareAt: square 0 gives position 1.
        return sq + 1;
    }

    @Override
    public int startSquare()
    {
        return 24;
    }

    @Override
    public int endSquare()
    {
        return 25;
    }
}
