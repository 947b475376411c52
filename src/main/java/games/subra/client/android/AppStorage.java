/*
 * Reads and writes conversation settings, per-game flags and quick messages, and reports the
 * avatar-cache and sound toggles.
 */
package games.subra.client.android;

import java.util.List;

public interface AppStorage {
    ConversationSettings loadSettings(GameType type);
    String getFastMessage(int index);
    void saveSettings(ConversationSettings settings);
    boolean isAvatarCacheEnabled();
    List<Integer> loadFlags(GameType type);
    boolean isSoundsEnabled();
}
