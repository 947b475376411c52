/*
 * Mutable seat record: a fixed index, an optional occupant and a ready flag. clear empties the
 * seat and resets ready.
 */
package games.subra.client.android;

public class PlayerSlot {
    private int index;
    private ThreadInfo occupant;
    private boolean ready;

    public PlayerSlot(int index, ThreadInfo occupant, boolean ready) {
        this.index = index;
        this.occupant = occupant;
        this.ready = ready;
    }

    public PlayerSlot(int index) {
        this.index = index;
        this.occupant = null;
        this.ready = false;
    }

    public int getIndex() { return index; }
    public ThreadInfo getOccupant() { return occupant; }
    public void setOccupant(ThreadInfo occupant) { this.occupant = occupant; }
    /**
     * A seat counts as occupied only when the occupant is non-null and its id is not empty; an
     * occupant with an empty id counts as a free seat.
     */
    public boolean isOccupied() { return occupant != null && !occupant.getId().equals(""); }
    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
    public void clear() { this.occupant = null; this.ready = false; }
}
