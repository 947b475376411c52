/*
 * Step with no payload that settles the round, stores the computed bid result in the state and
 * advances the deck base; DealHands.apply later consumes that stored result.
 */
package games.subra.client.android;

public class EndRound implements Step<ShelemState> {
    public static final int TYPE_ID = 0x06;

    @Override
    public int getTypeId() {
        return TYPE_ID;
    }

    @Override
    public void apply(ShelemState context) {
        GameUtils.settleRound(context);
        context.setBidResult(GameUtils.computeBid(context));
        context.getDeck().advanceBase();
    }

    @Override
    public void write(Writer writer, int viewer, ShelemState context) {
    }

    @Override
    public void read(Reader reader) {
    }
}
