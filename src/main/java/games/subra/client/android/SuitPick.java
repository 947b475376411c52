/*
 * Action carrying a single byte, written and read as exactly one byte; unlike CardPlay it has no
 * sentinel, so the no-argument constructor leaves value at 0.
 */
package games.subra.client.android;

public class SuitPick implements Action {
    public static final int TYPE_ID = 0x00;

    private byte value;

    public SuitPick(byte newTrump) {
        value = newTrump;
    }

    public SuitPick() {
    }

    public byte getValue() {
        return value;
    }

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public void write(Writer writer) {
        writer.writeByte(value);
    }

    @Override
    public void read(Reader reader) {
        value = reader.readByte();
    }
}
