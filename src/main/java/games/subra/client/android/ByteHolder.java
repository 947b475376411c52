/*
 * Wraps a single final byte value so it can travel as an object.
 */
package games.subra.client.android;

public class ByteHolder {
    private final byte value;
    public ByteHolder(byte value) {
        this.value = value;
    }
    public byte getValue() {return value;}
}
