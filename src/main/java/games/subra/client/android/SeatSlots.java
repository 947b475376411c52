/*
 * Tracks four seat slots through a round of rising values. Each play writes a value or the TAKEN
 * marker into the current slot and raises the threshold later values must meet. Reaching the limit
 * closes every other open slot, and the turn offset skips TAKEN slots until one open slot remains.
 * Slots, base seat, offset and threshold are written as board bytes; firstPass and extendedRules
 * are not.
 */
package games.subra.client.android;

public class SeatSlots {
    public static final byte EMPTY = 50;
    public static final byte TAKEN = 80;

    private byte[] slots;
    private byte threshold;
    private byte baseSeat;
    private byte offset;
    private boolean firstPass;
    private boolean extendedRules;

    SeatSlots() {
        resetThreshold();
        resetSlots();
    }

    public void setExtendedRules(boolean extendedRules) {
        this.extendedRules = extendedRules;
    }

    void resetSlots() {
        // EMPTY marks a slot with no play yet; it differs from TAKEN in hasSingleOpenSlot.
        slots = new byte[]{EMPTY, EMPTY, EMPTY, EMPTY};
        offset = 0;
        firstPass = true;
    }

    public void setBaseSeat(byte seat) {
        baseSeat = seat;
    }

    public byte getBaseSeat() {
        return baseSeat;
    }

    public void advanceBase() {
        baseSeat = (byte) ((baseSeat + 1) % 4);
        // The threshold is reset but the slots are not; resetSlots is a separate call.
        resetThreshold();
    }

    public byte getSlot(int seat) {
        return slots[seat];
    }

    public byte getThreshold() {
        return threshold;
    }

    void recordPlay(byte value) {
        slots[getCurrentSlot()] = value;
        if (value != TAKEN)
            threshold = value;
        // Slots already holding the same limit value are left open.
        if (value == getLimit()) {
            for (int i = 0; i < 4; i++) {
                if (slots[i] != TAKEN && slots[i] != value) {
                    slots[i] = TAKEN;
                }
            }
        }
        advanceOffset();
    }

    public int getCurrentSlot() {
        return (baseSeat + offset) % 4;
    }

    public boolean canPlay(byte value) {
        int current = getCurrentSlot();
        // In normal rules values from 20 to 33 are accepted, with a starting threshold of 19.
        // TAKEN is accepted whatever the threshold unless every other slot is already TAKEN, and a
        // TAKEN slot can never play again.
        return (((value <= getLimit() && value >= GameUtils.bonusFor(extendedRules)) || value == TAKEN) && value >= threshold && slots[current] != TAKEN)
                && (value != TAKEN || !allOthersTaken());
    }

    public boolean hasSingleOpenSlot() {
        int open = 0;
        int taken = 0;
        for (int i = 0; i < 4; i++) {
            if (slots[i] == TAKEN)
                taken++;
            else if (slots[i] != EMPTY)
                open++;
        }
        // EMPTY slots count as neither open nor taken, so this needs one slot with a real value.
        return taken == 3 && open == 1;
    }

    public boolean allOthersTaken() {
        int current = getCurrentSlot();
        for (int i = 0; i < 4; i++) {
            if (i == current)
                continue;
            if (slots[i] != TAKEN)
                return false;
        }
        return true;
    }

    public byte firstOpenSlot() {
        for (byte i = 0; i < 4; i++) {
            if (slots[i] != TAKEN)
                return i;
        }
        // Returns 0 when every slot is TAKEN.
        return 0;
    }

    public boolean isFirstPass() {
        return firstPass;
    }

    private void advanceOffset() {
        // With one open slot left the offset freezes, so getCurrentSlot keeps pointing at it.
        if (!hasSingleOpenSlot()) {
            do {
                offset = (byte) ((offset + 1) % 4);
                // Wrapping back to offset 0 means every seat has had a turn.
                if (offset == 0)
                    firstPass = false;
            } while (slots[getCurrentSlot()] == TAKEN);
        }
    }

    private void recomputeThreshold() {
        byte result = 0;
        for (byte value : slots) {
            if (value != TAKEN && value != EMPTY && value >= result)
                result = value;
        }

        threshold = result;
    }

    private byte getLimit() {
        return extendedRules ? (byte) GameUtils.EXTENDED_LIMIT : GameUtils.HIGH_LIMIT;
    }

    /**
     * One below the lowest value, so the first play may equal it. The value is read from
     * extendedRules at call time, so set the rules before calling this.
     */
    void resetThreshold() {
        threshold = (byte) (GameUtils.bonusFor(extendedRules) - 1);
    }

    public void writeBoard(Writer writer) {
        writer.writeBytes(slots);
        writer.writeByte(baseSeat);
        writer.writeByte(offset);
        writer.writeByte(threshold);
    }

    /**
     * Reads in the same order writeBoard writes.
     */
    public void readBoard(Reader reader) {
        slots = reader.readBytes();
        baseSeat = reader.readByte();
        offset = reader.readByte();
        threshold = reader.readByte();
    }
}
