/*
 * Writes bytes, shorts and length-prefixed arrays; toBytes returns everything written so far.
 */
package games.subra.client.android;

public interface Writer
{
    public void writeByte(byte v);

    public void writeShort(short v);

    public void writeBytes(byte[] bytes);

    public byte[] toBytes();
}
