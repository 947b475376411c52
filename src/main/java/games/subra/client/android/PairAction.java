/*
 * An Action with type id 1 that carries two bytes, written and read in the order first then
 * second, each as one raw byte with no length prefix.
 */
package games.subra.client.android;

public class PairAction implements Action
{
    public static final int TYPE_ID = 1;
    private byte first, second;

    /**
     * The no-argument form is meant to be filled by read.
     */
    public PairAction(){}

    public PairAction(byte first, byte second)
    {
        this.first = first;
        this.second = second;
    }

    public byte getFirst()
    {
        return first;
    }

    public byte getSecond()
    {
        return second;
    }

    @Override
    public int getTypeId()
    {
        return TYPE_ID;
    }

    @Override
    public void write(Writer out)
    {
        out.writeByte(first);
        out.writeByte(second);
    }

    @Override
    public void read(Reader in)
    {
        first = in.readByte();
        second = in.readByte();
    }
}
