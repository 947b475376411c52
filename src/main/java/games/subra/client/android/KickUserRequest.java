/*
 * Describes a request to kick a user, carrying the user id, an optional reason and a duration that
 * addParameters sends under short keys.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class KickUserRequest extends BaseRequest {

    public final static String userKey = "u";
    public final static String messageKey = "m";
    public final static String durationKey = "d";

    private int userId;
    private String reason;
    private int duration;

    public KickUserRequest(int userId, String reason, int duration) {
        super(24);
        this.userId = userId;
        this.reason = reason;
        this.duration = duration;

        // Negative durations are clamped to 0, so -3 is sent as 0 while 10 is sent unchanged.
        if (this.duration < 0) {
            this.duration = 0;
        }
    }

    /**
     * Without a duration the chain supplies 5, and without a reason it supplies null.
     */
    public KickUserRequest(int userId, String reason) {
        this(userId, reason, 5);
    }

    public KickUserRequest(int userId) {
        this(userId, null, 5);
    }

    @Override
    public void validate(Connection clientContext) throws ListedException {
        List<String> errors = new ArrayList<>();

        if (errors.isEmpty() == false) {
            throw new ListedException("KickUser request error", errors);
        }
    }

    @Override
    public void addParameters(Connection clientContext) {
        params.put(userKey, userId);
        params.put(durationKey, duration);

        // Null and empty reasons are both omitted from the parameters.
        if (reason != null && reason.length() > 0) {
            params.put(messageKey, reason);
        }
    }
}
