/*
 * Mutable settings bag for a conversation. Each new instance starts with its own HokmVariant
 * store, enabled and muted false, level 0 and an empty member list.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class ConversationSettings {

    private GameType store = new HokmVariant();
    private boolean enabled;
    private boolean muted;
    private int level;
    private List<Integer> members = new ArrayList<>();

    public GameType getStore() {
        return store;
    }

    public void setStore(GameType store) {
        this.store = store;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns the live list rather than a copy, and there is no setter, so callers change the
     * members by mutating this list.
     */
    public List<Integer> getMembers() {
        return members;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
