package games.subra.client.android;

/**
 * Route of the second player: start square 26, goal square 27, board
 * squares walked in descending order.
 */
public class ReverseTrack implements Track
{
    @Override
    public int squareAt(int playerPos)
    {
        // Positions 1..24 map to squares 23..0: position 1 is square 23, position 24 is square 0.
        if(playerPos == 0) return startSquare();
        if(playerPos == 25) return endSquare();
        return 24 - playerPos;
    }

    @Override
    public int positionOf(int sq)
    {
        if(sq == startSquare()) return 0;
        if(sq == endSquare()) return 25;
        // Inverse of squareAt: square 23 gives position 1.
        return 24 - sq;
    }

    @Override
    public int startSquare()
    {
        return 26;
    }

    @Override
    public int endSquare()
    {
        return 27;
    }
}
