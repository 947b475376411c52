/*
 * Step that moves one peg between two squares. It removes the dice values the move used from the
 * board's remaining list, sends a lone opposing peg on the target back to that player's start
 * square, then moves the peg.
 */
package games.subra.client.android;

public class PegMoveAction implements Step<Board>
{
    public static final int TYPE_ID = 2;
    private byte from, to;

    public PegMoveAction(byte from, byte to)
    {
        this.from = from;
        this.to = to;
    }

    public PegMoveAction(){}

    @Override
    public int getTypeId()
    {
        return TYPE_ID;
    }

    @Override
    public void apply(Board b)
    {
        Track t = BoardLogic.getTrack(b.getCell(from).getOwner());
        int dist = t.positionOf(to) - t.positionOf(from);
        byte[] que = b.getTable();
        // With one value left, the list is cleared whatever the distance.
        if(b.getDiscards().size() == 1)
            b.getDiscards().clear();
        else
        if(que[0] == que[1])
        {
            // consume one card per step
            if(dist % que[0] == 0)
            {
                // For example, doubles of 3 and a move of 6 remove two entries; a distance that
                // the value does not divide removes one.
                int mult = dist / que[0];
                for(int i = 0; i < mult; i ++)
                    b.getDiscards().remove(0);
            }
            else b.getDiscards().remove(0);
        }
        else
        if(dist == que[0])
        {
            b.getDiscards().remove(0);
        }
        else
        if(dist == que[1])
        {
            b.getDiscards().remove(1);
        }
        else
        if(dist == que[0] + que[1])
        {
            b.getDiscards().clear();
        }
        else
        if(b.getDiscards().get(0) > dist)
        {
            b.getDiscards().remove(0);
        }
        else
        {
            b.getDiscards().remove(1);
        }

        boolean hit = false;
        if(b.getCell(to).getOwner() != b.getTurn() && b.getCell(to).isSingle())
        {
            // hit: the opponent's peg goes back to its start square
            hit = true;
            Track enemy = BoardLogic.getTrack(b.getCell(to).getOwner());
            b.getCell(to).setCount(0);
            b.getCell(enemy.startSquare()).addChecker();
            // A hit beyond position 18, in the goal part of the mover's track, also marks the
            // target square.
            if(t.positionOf(to) > 18)
                b.getCell(to).setMarked(true);
        }

        if(hit) b.undoMove(from, to);
        else b.move(from, to);
    }

    @Override
    public void write(Writer out, int playerId, Board view)
    {
        out.writeByte(from);
        out.writeByte(to);
    }

    @Override
    public void read(Reader in)
    {
        from = in.readByte();
        to = in.readByte();
    }
}
