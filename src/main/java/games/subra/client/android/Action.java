package games.subra.client.android;

/**
 * A typed message that can be written to and read back from a byte stream.
 */
public interface Action extends Typed
{
    public void read(Reader in);

    /**
     * write takes no player or state, so every recipient gets the same bytes.
     */
    public void write(Writer out);
}
