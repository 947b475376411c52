/*
 * Mutable cell state with chainable setters, plus a three-byte form written and read in the order
 * owner, count, mark.
 */
package games.subra.client.android;

/**
 * One cell of the backgammon board: the side owning it, its checker count and the mark set on a
 * square hit in the home part during the current turn.
 */
public class CellData {
    private int owner;
    private int count;
    private boolean marked;

    public int getCount() {
        return count;
    }

    public CellData setCount(int count) {
        this.count = count;
        return this;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public boolean isSingle() {
        return count == 1;
    }

    public int getOwner() {
        return owner;
    }

    public CellData setOwner(int owner) {
        this.owner = owner;
        return this;
    }

    public boolean isMarked() {
        return marked;
    }

    public CellData setMarked(boolean marked) {
        this.marked = marked;
        return this;
    }

    public void addChecker() {
        count++;
    }

    public void removeChecker() {
        count--;
    }

    public void write(Writer out) {
        out.writeByte((byte) owner);
        // Each field is narrowed to one byte, so owner and count must fit in -128..127; a count of
        // 15 is written as the single byte 15.
        out.writeByte((byte) count);
        out.writeByte((byte) (marked ? 1 : 0));
    }

    public void read(Reader in) {
        owner = in.readByte();
        count = in.readByte();
        // Any nonzero third byte reads as marked; read must consume the bytes in the same order
        // write produced them.
        marked = in.readByte() != 0;
    }
}
