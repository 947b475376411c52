/*
 * Request with code 200 that initializes the buddy list; validate rejects it when the buddy
 * manager already reports a connection.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class InitBuddyListRequest extends BaseRequest {

    public static final String KEY_BL = "bl";
    public static final String KEY_BS = "bs";
    public static final String KEY_MV = "mv";

    public InitBuddyListRequest() {
        super(200);
    }

    @Override
    public void validate(Connection ctx) throws ListedException {
        List<String> errors = new ArrayList<String>();

        if (ctx.getBuddyManager().isConnected()) {
            errors.add("Buddy List" + " is already initialized.");
        }

        if (errors.size() > 0) {
            throw new ListedException("InitBuddyRequest error", errors);
        }
    }

    /**
     * Nothing is added, so the request carries only its code and no parameters.
     */
    @Override
    public void addParameters(Connection ctx) {
    }

}
