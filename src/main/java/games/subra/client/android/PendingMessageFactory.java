/*
 * Builds a UserInfo for an invitation event. The peer is whichever of sender and receiver is not
 * the logged-in user, and isSent marks the user's own invitation. A missing buddy key falls back
 * to an empty string and a missing time to the epoch.
 */
package games.subra.client.android;

import java.util.Date;

public class PendingMessageFactory {
    public static UserInfo buildPendingMessage(DataType data, BuddyManager manager) {
        // Requires a logged-in user, since getMySelf() is dereferenced.
        boolean isSent = data.getString("sender").equals(manager.getConnection().getMySelf().getName());
        String peerId = isSent ? data.getString("receiver") : data.getString("sender");
        String ownerId = data.has("buddy") ? data.getString("buddy") : "";
        return new UserInfo(peerId, ownerId, isSent, new Date(data.has("time") ? data.getLong("time").longValue() : 0));
    }
}
