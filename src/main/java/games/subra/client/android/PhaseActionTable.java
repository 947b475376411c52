/*
 * Fills the registry so each id from 0 to 6 names one ShelemState step class, from DealHands to
 * EndRound.
 */
package games.subra.client.android;

/**
 * Registers the seven packet classes under ids 0 through 6.
 */
public class PhaseActionTable extends PacketRegistry<ShelemState> {
    public PhaseActionTable() {
        put(4, FinishRound.class);
        put(2, HandReplace.class);
        put(0, DealHands.class);
        put(1, SetLeader.class);
        put(6, EndRound.class);
        put(5, TrumpPlay.class);
        put(3, TakeTrick.class);
    }
}
