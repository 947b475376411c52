/*
 * Decodes the length-prefixed byte format that ByteWriter produces, reading from an in-memory
 * array; a short is read back as a length-prefixed array and decoded in big-endian order.
 */
package games.subra.client.android;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteReader extends ByteArrayInputStream implements Reader
{
    public ByteReader(byte[] buf)
    {
        super(buf);
    }

    public byte readByte()
    {
        // At the end of the input, read() returns -1, and the cast turns that into byte -1.
        return (byte) read();
    }

    public short readShort()
    {
        return ByteBuffer.wrap(readBytes()).getShort();
    }

    public byte[] readBytes()
    {
        // The length byte is unsigned, so arrays up to 255 bytes come back.
        byte[] all = new byte[readByte() & 0xFF];
        try
        {
            read(all);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return all;
    }

    public boolean hasMore()
    {
        return available() > 0;
    }
}
