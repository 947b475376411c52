/*
 * Builds the byte format that ByteReader decodes in a growable in-memory buffer; each array is
 * preceded by one length byte, and a short is written as a two-byte big-endian array.
 */
package games.subra.client.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteWriter extends ByteArrayOutputStream implements Writer
{
    public ByteWriter()
    {
        super(256);
    }

    public void writeByte(byte b)
    {
        write(b);
    }

    public void writeShort(short b)
    {
        writeBytes(ByteBuffer.allocate(2).putShort(b).array());
    }

    public void writeBytes(byte[] bytes)
    {
        // Only the low eight bits of the length are stored, and ByteReader reads them back as
        // 0..255.
        write(bytes.length);
        try
        {
            write(bytes);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public byte[] toBytes()
    {
        return toByteArray();
    }
}
