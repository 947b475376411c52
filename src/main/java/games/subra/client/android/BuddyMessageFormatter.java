/*
 * Turns a chat message into display text, matching the code exactly and case-sensitively; a null
 * text passes through as null.
 */
package games.subra.client.android;

import android.content.Context;

/**
 * Text of a system message of the buddy chat: its code ("ADD" when the buddy was added) in words;
 * any other text is shown as it is.
 */
public class BuddyMessageFormatter {
    public static String formatSystemMessage(Context context, ChatMessage message) {
        if ("ADD".equals(message.getText())) {
            return context.getString(R.string.g_buddy_added_message);
        }
        return message.getText();
    }
}
