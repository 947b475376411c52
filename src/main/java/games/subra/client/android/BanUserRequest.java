/*
 * Describes a request to ban a user. The constructors store the user id, reason, ban type,
 * duration and scope, and addParameters copies them into params under short keys. Shorter
 * constructors fill in defaults through a chain that ends at the five-argument one.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class BanUserRequest extends BaseRequest {


    public static final String userKey = "u";
    public static final String messageKey = "m";
    public static final String durationKey = "d";
    public static final String banTypeKey = "b";
    public static final String scopeKey = "dh";
    private int userId;
    private String reason;
    private int banType;
    private int duration;
    private int scope;

    public BanUserRequest(int userId, String reason, int banType, int duration, int scope) {
        super(25);
        this.userId = userId;
        this.reason = reason;
        this.banType = banType;
        this.duration = duration;
        this.scope = scope;
    }
    public BanUserRequest(int userId, String reason, int banType, int duration) {
        this(userId, reason, banType, duration, 0);
    }
    public BanUserRequest(int userId, String reason, int banType) {
        this(userId, reason, banType, 5);
    }
    /**
     * With only a user and a reason, the chain sets ban type to 1, duration to 5 and scope to 0,
     * by way of the four-argument constructor.
     */
    public BanUserRequest(int userId, String reason) {
        this(userId, reason, 1, 5);
    }
    public BanUserRequest(int userId) {
        this(userId, null, 1, 5);
    }

    @Override
    public void validate(Connection clientContext) throws ListedException {
        List<String> errors = new ArrayList<>();

        if (errors.isEmpty() == false) {
            throw new ListedException("BanUser request error", errors);
        }
    }

    @Override
    public void addParameters(Connection clientContext) {
        params.put(userKey, userId);
        params.put(durationKey, duration);
        params.put(banTypeKey, banType);
        params.put(scopeKey, scope);

        // A null or empty reason is left out, so the message key is present only when there is
        // text to send.
        if (reason != null && reason.length() > 0) {
            params.put(messageKey, reason);
        }
    }
}
