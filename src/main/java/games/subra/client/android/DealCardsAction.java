package games.subra.client.android;

/**
 * Step that adds a dealt pair to the cards in play.
 */
public class DealCardsAction implements Step<Board>
{
    public static final int TYPE_ID = 1;
    private byte[] dice;

    public DealCardsAction(byte[] dice)
    {
        this.dice = dice;
    }

    public DealCardsAction()
    {
    }

    @Override
    public int getTypeId()
    {
        return TYPE_ID;
    }

    @Override
    public void apply(Board b)
    {
        // Doubles give four moves of one value, other pairs two; values are appended, the list is
        // not cleared here.
        if(dice[0] != dice[1])
        {
            b.getDiscards().add(dice[0]);
            b.getDiscards().add(dice[1]);
        }
        else
        {
            for(int i = 0; i < 4; i ++)
                b.getDiscards().add(dice[0]);
        }
        // The dealt pair is kept apart from the shrinking list, so later moves can see what was
        // dealt.
        b.setTable(dice);
    }

    @Override
    public void write(Writer out, int playerId, Board view)
    {
        out.writeBytes(dice);
    }

    @Override
    public void read(Reader in)
    {
        dice = in.readBytes();
    }
}
