/*
 * Builds the request with code 22. validate rejects a null or empty user name and also a
 * connection with no last joined room, and only after that does addParameters store the name under
 * key u.
 */
package games.subra.client.android;

import java.util.Collections;

/**
 * Invites a user into the room the sender last joined.
 */
public class InvitationRequest extends BaseRequest {
    public static final String KEY_USER = "u";

    private String username;

    public InvitationRequest(String username) {
        super(22);
        this.username = username;
    }

    @Override
    public void validate(Connection ctx) throws ListedException {
        // Both conditions are checked together, so either failure reports the same single message.
        if (StringValidator.isNullOrEmpty(username) || ctx.getLastJoinedRoom() == null) {
            throw new ListedException("InviteUsers request error", Collections.singletonList("No user to invite or no room joined"));
        }
    }

    @Override
    public void addParameters(Connection ctx) {
        params.put(KEY_USER, username);
    }
}
