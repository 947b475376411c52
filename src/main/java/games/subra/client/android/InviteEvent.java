/*
 * Immutable record of an incoming invitation: the Link plus the sender's display name, the game
 * name and the timeout. The sender id is not stored; it is read from the link on each call.
 */
package games.subra.client.android;

/**
 * A game invitation received from another user; the weight of the link is the time in seconds
 * the invitation stays open.
 */
public class InviteEvent {
    private final Link invitation;
    private final String senderName;
    private final String gameName;
    private final int timeoutSeconds;

    public InviteEvent(Link invitation, String senderName, String gameName, int timeoutSeconds) {
        this.invitation = invitation;
        this.senderName = senderName;
        this.gameName = gameName;
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * The invitation itself, which accepting or rejecting hands back to the server.
     */
    public Link getInviteId() {
        return invitation;
    }

    /**
     * Derived from the link's source name rather than kept in a field, so it always matches the
     * invitation being answered.
     */
    public String getSenderId() {
        return invitation.getSource().getName();
    }

    public String getSenderName() {
        return senderName;
    }

    public String getGameName() {
        return gameName;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}
