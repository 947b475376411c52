/*
 * Turns a connection Buddy and the unread map into a Contact. A missing nickname, photo or room
 * attribute becomes an empty string.
 */
package games.subra.client.android;

import java.util.Map;

public class BuddyFactory {
    public static Contact buildBuddy(Buddy buddy, Map<String, ContactStats> unreadCounts) {
        String id;
        String displayName;
        String avatarUrl;
        PresenceState presence;
        String statusText;
        String room;
        ContactStats stats;
        if (buddy == null) {
            // Null, for example from a findBuddy lookup that found nothing, yields the shared
            // Contact.EMPTY.
            return Contact.EMPTY;
        }
        id = buddy.getName();
        if (buddy.getNickname() != null) {
            displayName = buddy.getNickname();
        } else {
            displayName = "";
        }
        if (buddy.hasAttribute("$photo")) {
            avatarUrl = buddy.getAttribute("$photo").asString();
        } else {
            avatarUrl = "";
        }
        if (buddy.isOnline()) {
            presence = PresenceState.Online;
        } else {
            presence = PresenceState.Offline;
        }
        statusText = buddy.getState();
        if (buddy.hasAttribute("room")) {
            room = buddy.getAttribute("room").asString();
        } else {
            room = "";
        }
        boolean isStranger = buddy.isLocal();
        // A buddy with no entry gets a fresh ContactStats that is not put into the map, so changes
        // made to it are not kept there.
        if (unreadCounts.containsKey(buddy.getName())) {
            stats = unreadCounts.get(buddy.getName());
        } else {
            stats = new ContactStats();
        }
        return new Contact(id, displayName, avatarUrl, presence, statusText, room, isStranger, stats);
    }
}
