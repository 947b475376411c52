/*
 * Wrapper for one ConversationSettings. The field is package-private, so same-package code can
 * replace it without a setter.
 */
package games.subra.client.android;

public class SettingsHolder {

    ConversationSettings settings;

    public SettingsHolder(ConversationSettings settings) {
        this.settings = settings;
    }

    public ConversationSettings getSettings() {
        return settings;
    }
}
