/*
 * Builds the login request with code 1. validate refuses when the connection already has a current
 * user, or when the zone name is null or empty; the user name and password are not checked and may
 * be empty. addParameters then stores user, password, zone and data under un, pw, zn and p.
 */
package games.subra.client.android;

import java.util.Collections;

/**
 * Logs in to a zone with a user name, a password and extra parameters.
 */
public class LoginRequest extends BaseRequest {
    public static final String KEY_USER = "un";
    public static final String KEY_PASSWORD = "pw";
    public static final String KEY_ZONE = "zn";
    public static final String KEY_PARAMS = "p";

    private String user;
    private String password;
    private String zone;
    private DataType data;

    public LoginRequest(String user, String password, String zone, DataType data) {
        super(1);
        this.user = user;
        this.password = password;
        this.zone = zone;
        this.data = data;
    }

    @Override
    public void validate(Connection ctx) throws ListedException {
        // Checked first, so an already logged-in connection reports that error even when the zone
        // is missing as well.
        if (ctx.getMySelf() != null) {
            throw new ListedException("LoginRequest Error", Collections.singletonList("You are already logged in"));
        }
        if (StringValidator.isNullOrEmpty(zone)) {
            throw new ListedException("LoginRequest Error", Collections.singletonList("Missing zone name"));
        }
    }

    @Override
    public void addParameters(Connection ctx) {
        params.put(KEY_USER, user);
        params.put(KEY_PASSWORD, password);
        params.put(KEY_ZONE, zone);
        params.put(KEY_PARAMS, data);
    }
}
