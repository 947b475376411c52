/*
 * Step with no payload that only settles the round through GameUtils.settleRound, without the bid
 * result or deck advance that EndRound adds.
 */
package games.subra.client.android;

public class FinishRound implements Step<ShelemState> {
    public static final int TYPE_ID = 0x04;

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public void apply(ShelemState context) {
        GameUtils.settleRound(context);
    }

    @Override
    public void write(Writer writer, int viewer, ShelemState context) {
    }

    @Override
    public void read(Reader reader) {
    }
}
