/*
 * Step that ends the turn and, when a dealer byte was given, hands the turn to that dealer and
 * sets up a fresh board. It then scores the first player whose goal square holds all 15 pegs and
 * restarts the board with that player to move.
 */
package games.subra.client.android;

public class DealAction implements Step<Board>
{
    public static final int TYPE_ID = 0;
    private byte dealer;

    public DealAction(byte dealer)
    {
        this.dealer = dealer;
    }

    public DealAction()
    {
        dealer = 2; // 2 means no dealer given
    }

    @Override
    public int getTypeId()
    {
        return TYPE_ID;
    }

    @Override
    public void apply(Board b)
    {
        b.endTurn();

        if(dealer != 2)
        {
            b.setTurn(dealer);
            b.setupBoard();
        }

        // Check if any player finishes and update scores
        for(int i = 0; i < 2; i++)
        {
            if(b.getCell(BoardLogic.getTrack(i).endSquare()).getCount() == 15)
            {
                // double score when the opponent has borne off no pegs
                if(b.getCell(BoardLogic.getTrack(((i + 1) % 2)).endSquare()).getCount() == 0)
                    b.setScore(i, (byte) (b.getScore(i) + 2));
                else
                    b.setScore(i, (byte) (b.getScore(i) + 1));

                // The finisher takes the turn before setupBoard is called, and break stops the
                // loop, so only one player is scored per deal.
                b.setTurn((byte) i);
                b.setupBoard();
                break;
            }
        }
    }

    @Override
    public void write(Writer out, int playerId, Board view)
    {
        // With no dealer, nothing is written; read mirrors this by taking a byte only when input
        // remains.
        if(dealer != 2)
            out.writeByte(dealer);
    }

    @Override
    public void read(Reader in)
    {
        if(in.hasMore())
            dealer = in.readByte();
    }
}
