/*
 * Step carrying one seat byte that apply stores as the lead; unlike the hand steps, write sends
 * the same byte to every viewer, and read restores it.
 */
package games.subra.client.android;

public class SetLeader implements Step<ShelemState> {
    public static final int TYPE_ID = 0x01;

    private byte leader;

    public SetLeader(byte seat) {
        leader = seat;
    }

    public SetLeader() {
    }

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public void apply(ShelemState context) {
        context.setLead(leader);
    }

    @Override
    public void write(Writer writer, int viewer, ShelemState context) {
        writer.writeByte(leader);
    }

    @Override
    public void read(Reader reader) {
        leader = reader.readByte();
    }
}
