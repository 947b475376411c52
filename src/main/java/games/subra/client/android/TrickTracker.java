/*
 * Holds the state of one play in progress: the card just played, every capture option found for it
 * and the cards the player picked from the table. PlayMove fills it through startPlay, TableMove
 * adds picks, CaptureMove consumes it and clears it, and TableStateImpl serializes it.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class TrickTracker {
    private Card playedCard;
    private List<List<Card>> captureOptions;
    private List<Card> pendingCaptures;

    public TrickTracker() {
        captureOptions = new ArrayList<>();
        pendingCaptures = new ArrayList<>();
    }

    public void startPlay(Card card, List<Card> table) {
        playedCard = card;
        captureOptions = PasurRules.findCaptures(table, card);
        // A new play always starts with no picks.
        pendingCaptures = new ArrayList<>();
    }

    public Card getPlayedCard() {
        return playedCard;
    }

    public List<List<Card>> getCaptureOptions() {
        return captureOptions;
    }

    public List<Card> getPendingCaptures() {
        return pendingCaptures;
    }

    public boolean hasCaptureOptions() {
        return captureOptions != null && captureOptions.size() > 0;
    }

    public boolean needsChoice() {
        // A choice is needed only when more than one option exists and nothing has been picked
        // yet.
        return captureOptions != null && captureOptions.size() > 1 && (pendingCaptures == null || pendingCaptures.size() == 0);
    }

    /**
     * Clears in place, so lists handed out earlier by the getters empty too.
     */
    public void clearOptions() {
        captureOptions.clear();
        pendingCaptures.clear();
    }

    /**
     * Before the first play the played card is written as Card.EMPTY. The option count is sent as
     * one byte.
     */
    public void writeTracker(Writer writer) {
        writer.writeByte(playedCard == null ? Card.EMPTY.getCode() : playedCard.getCode());
        writer.writeByte((byte) captureOptions.size());
        for (List<Card> options : captureOptions) {
            writer.writeBytes(new Hand(options).toBytes());
        }
        writer.writeBytes(new Hand(pendingCaptures).toBytes());
    }

    /**
     * Replaces the options with the decoded ones.
     */
    public void readTracker(Reader reader) {
        // playedCard is never null after read; the empty code comes back as a Card.
        playedCard = new Card(reader.readByte());
        // A signed byte: more than 127 options read back as a negative count, and the loop then
        // adds none.
        byte size = reader.readByte();
        captureOptions = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            captureOptions.add(Hand.fromBytes(reader.readBytes()));
        }
        pendingCaptures = Hand.fromBytes(reader.readBytes());
    }
}
