/*
 * An Action with type id 0 that carries no payload, so write and read leave the stream untouched.
 */
package games.subra.client.android;

public class NullAction implements Action
{
    public static final int TYPE_ID = 0;

    @Override
    public int getTypeId()
    {
        return TYPE_ID;
    }

    @Override
    public void write(Writer out)
    {

    }

    @Override
    public void read(Reader in)
    {

    }
}
