/*
 * Reads the format written through Writer: single bytes, shorts and length-prefixed byte arrays.
 */
package games.subra.client.android;

public interface Reader
{
    public byte readByte();

    public short readShort();

    public byte[] readBytes();

    public boolean hasMore();
}
