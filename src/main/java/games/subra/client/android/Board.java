/*
 * Declares the operations on the backgammon game state: reading and setting scores, the turn and
 * cells; getting and setting the raw table; applying and undoing single moves between cells; and
 * ending the turn. It is also a Snapshot.
 */
package games.subra.client.android;

import java.util.List;

/**
 * Backgammon board: 28 cells (24 points, two start squares, two goals), the scores, the dice
 * rolled in the current turn, the dice values still to be moved and the side to move.
 */
public interface Board extends Snapshot {
    byte getScore(int id);

    byte getTurn();

    CellData getCell(int id);

    byte[] getTable();

    List<Byte> getDiscards();

    void setScore(int id, byte score);

    void setTurn(byte user);

    void setupBoard();

    void setTable(byte[] table);

    void move(byte src, byte dst);

    void undoMove(byte src, byte dst);

    void endTurn();
}
