/*
 * Finishes a capture for the seat that just played. The played card and the captured table cards
 * go into that seat's pile, pasur counts may change, the round's options are cleared and the turn
 * passes to the other seat. PlayMove leaves the capturing seat current so that this step credits
 * the right player.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class CaptureMove implements Step<TableState> {
    public static final int TYPE = 2;

    @Override
    public int getTypeId() {
        return TYPE;
    }

    @Override
    public void apply(TableState tableState) {
        List<Card> gainedCards = new ArrayList<>();
        // The played card is captured along with the table cards it takes.
        gainedCards.add(tableState.getRoundState().getPlayedCard());
        // Cards chosen through TableMove win; without them the first option from findCaptures is
        // taken, which needs at least one option to exist.
        if (tableState.getRoundState().getPendingCaptures().size() > 0)
            gainedCards.addAll(tableState.getRoundState().getPendingCaptures());
        else
            gainedCards.addAll(tableState.getRoundState().getCaptureOptions().get(0));
        tableState.addCaptured(tableState.getCurrentSeat(), gainedCards);

        // isGameOver is checked after addCaptured, so it sees the table with the captured cards
        // already removed.
        if (PasurRules.isGameOver(tableState)) {
            int otherSeat = tableState.getCurrentSeat() == 0 ? 1 : 0;
            // A pending pasur of the opponent is cancelled first; only when the opponent has none
            // does the capturer gain one.
            if (tableState.getPasurs(otherSeat) > 0)
                tableState.setPasurs(otherSeat, tableState.getPasurs(otherSeat) - 1, true);
            else
                tableState.setPasurs(tableState.getCurrentSeat(), tableState.getPasurs(tableState.getCurrentSeat()) + 1, true);
        }

        tableState.getRoundState().clearOptions();

        // The seat switches only after scoring, because the lines above depend on getCurrentSeat
        // being the capturer.
        tableState.switchSeat();
    }

    @Override
    public void write(Writer writer, int reader, TableState tableState) {

    }

    @Override
    public void read(Reader reader) {

    }
}
