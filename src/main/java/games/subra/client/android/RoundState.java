/*
 * Holds the state of a two-sided board round: 28 cells, two scores, a table byte array, a discard
 * list and the side to move. setupBoard resets counts and places starting checkers, move shifts
 * one checker between cells, and endTurn clears per-turn data and advances the turn. write and
 * read handle the fields in the same order, so each mirrors the other.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class RoundState implements Board {
    protected byte scores[];
    protected byte table[];
    protected List<Byte> discards;
    private byte turn;

    /**
     * Fixed at 28 cells, so indexes passed to getCell, move and undoMove must lie in 0..27.
     */
    private CellData[] cards = new CellData[28];

    public RoundState() {
        for (int i = 0; i < cards.length; i++) {
            cards[i] = new CellData();
        }
        // One score per side, indexed 0 and 1.
        scores = new byte[2];
        table = new byte[0];
        discards = new ArrayList<>();
    }

    @Override
    public byte getScore(int id) {
        return scores[id];
    }

    @Override
    public byte getTurn() {
        return turn;
    }

    @Override
    public CellData getCell(int id) {
        return cards[id];
    }

    @Override
    public byte[] getTable() {
        return table;
    }

    @Override
    public List<Byte> getDiscards() {
        return discards;
    }

    @Override
    public void setScore(int id, byte score) {
        scores[id] = score;
    }

    @Override
    public void setTurn(byte turn) {
        this.turn = turn;
    }

    // Places the starting position for both sides
    @Override
    public void setupBoard() {
        for (CellData cell : cards) {
            // Counts and marks are reset, but owners from earlier play are left in place.
            cell.setCount(0).setMarked(false);
        }
        // Side 0 starts on cells 0, 11, 16 and 18 with 2, 5, 3 and 5 checkers, side 1 on 23, 12, 7
        // and 5 with the same counts; cells 24 and 26 get an owner but no checkers.
        cards[0].setOwner(0).setCount(2);
        cards[11].setOwner(0).setCount(5);
        cards[16].setOwner(0).setCount(3);
        cards[18].setOwner(0).setCount(5);

        cards[23].setOwner(1).setCount(2);
        cards[12].setOwner(1).setCount(5);
        cards[7].setOwner(1).setCount(3);
        cards[5].setOwner(1).setCount(5);
        cards[24].setOwner(0);
        cards[26].setOwner(1);
    }

    @Override
    public void setTable(byte[] table) {
        this.table = table;
    }

    @Override
    public void move(byte src, byte dst) {
        // The destination takes the source's owner, gains one checker, and then the source loses
        // one.
        cards[dst].setOwner(cards[src].getOwner()).addChecker();
        cards[src].removeChecker();
    }

    @Override
    public void undoMove(byte src, byte dst){
        // Same steps as move, applied with the given src and dst.
        cards[dst].setOwner(cards[src].getOwner()).addChecker();
        cards[src].removeChecker();
    }

    @Override
    public void endTurn() {
        for (CellData cell : cards) {
            cell.setMarked(false);
        }
        discards.clear();
        table = new byte[0];
        // After advancing, BoardLogic.canPass decides whether to advance again; for example turn 0
        // becomes 1, and if canPass is true it returns to 0.
        nextTurn();
        if (BoardLogic.canPass(this)) {
            nextTurn();
        }
    }

    private void nextTurn() {
        // Alternates between 0 and 1.
        turn = (byte) ((turn + 1) % 2);
    }

    /**
     * Field order must match read: cells, scores, table, discards, turn.
     */
    @Override
    public void write(Writer com, int seat) {
        for (CellData cell : cards) {
            cell.write(com);
        }
        com.writeBytes(scores);
        com.writeBytes(table);
        // Discards are unboxed into a byte array so they go out through writeBytes like scores and
        // table.
        byte[] discardedBytes = new byte[discards.size()];
        for (int i = 0; i < discards.size(); i++) {
            discardedBytes[i] = discards.get(i);
        }
        com.writeBytes(discardedBytes);
        com.writeByte(turn);
    }

    @Override
    public void read(Reader com) {
        for (CellData cell : cards) {
            cell.read(com);
        }
        // Scores and table are replaced by the arrays read, so their lengths follow the incoming
        // data.
        scores = com.readBytes();
        table = com.readBytes();
        // The same list object is emptied and refilled, so references obtained from getDiscards
        // stay current.
        discards.clear();
        byte[] discarded = com.readBytes();
        for (byte c : discarded) {
            discards.add(c);
        }
        turn = com.readByte();
    }
}
