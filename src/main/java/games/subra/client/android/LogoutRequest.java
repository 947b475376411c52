/*
 * Builds a logout request that carries no parameters and fails validation with a single error when
 * the connection has no current user.
 */
package games.subra.client.android;

import java.util.Collections;

public class LogoutRequest extends BaseRequest {

    public final static String zoneKey = "zn";

    public LogoutRequest() {
        super(2);
    }

    @Override
    public void validate(Connection clientContext) throws ListedException {
        if (clientContext.getMySelf() == null) {
            throw new ListedException("LogoutRequest Error", Collections.singletonList("You are not logged in a the moment!"));
        }
    }

    @Override
    public void addParameters(Connection clientContext) {
    }
}
