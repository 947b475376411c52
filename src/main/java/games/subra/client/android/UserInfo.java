/*
 * Immutable value for one buddy request. Equality ignores owner and time, so an incoming and an
 * outgoing request from the same peer stay distinct, while repeats in one direction collapse in
 * sets and maps.
 */
package games.subra.client.android;

import java.util.Date;

/**
 * A pending buddy request between the own user and a peer; outgoing when the own user sent it.
 * Two requests are equal when they have the same peer and direction.
 */
public class UserInfo {
    private final String peerId;
    private final String ownerId;
    private final boolean outgoing;
    private final Date time;

    public UserInfo(String peerId, String ownerId, boolean outgoing, Date time) {
        this.peerId = peerId;
        this.ownerId = ownerId;
        this.outgoing = outgoing;
        this.time = time;
    }

    public String getPeerId() {
        return peerId;
    }

    /**
     * The "buddy" field of the request: the peer's nickname.
     */
    public String getOwnerId() {
        return ownerId;
    }

    public boolean isOutgoing() {
        return outgoing;
    }

    public Date getTime() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserInfo && ((UserInfo) o).peerId.equals(peerId) && ((UserInfo) o).outgoing == outgoing;
    }

    @Override
    public int hashCode() {
        // Hashing on peerId alone stays consistent with equals, because equal requests share their
        // peer; both directions for one peer land in the same bucket.
        return peerId.hashCode();
    }
}
