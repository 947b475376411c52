/*
 * Ends a round. Every card still on the table goes to the seat that made the last capture, and the
 * round is flagged as over so that ResolveMove scores it when it next applies.
 */
package games.subra.client.android;

import java.util.ArrayList;

public class FinishMove implements Step<TableState> {
    public static final int TYPE = 4;

    @Override
    public int getTypeId() {
        return TYPE;
    }

    @Override
    public void apply(TableState tableState) {
        // The table is copied because addCaptured removes from the table list; passing that list
        // itself would empty it before anything reached the pile.
        tableState.addCaptured(tableState.getLastCaptureSeat(), new ArrayList<>(tableState.getTable()));
        tableState.setRoundOver(true);
    }

    @Override
    public void write(Writer writer, int viewer, TableState tableState) {

    }

    @Override
    public void read(Reader reader) {

    }
}
