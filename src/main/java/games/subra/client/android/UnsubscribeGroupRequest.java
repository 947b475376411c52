/*
 * Request with code 16, mirroring SubscribeGroupRequest: the group id must pass StringValidator's
 * null-or-empty check and is sent under "g".
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class UnsubscribeGroupRequest extends BaseRequest {

    public static final String KEY_GROUP = "g";

    private String groupId;

    /**
     * The id is stored unchecked; the emptiness check waits for validate.
     */
    public UnsubscribeGroupRequest(String groupId) {
        super(16);
        this.groupId = groupId;
    }

    @Override
    public void validate(Connection ctx) throws ListedException {
        List<String> errors = new ArrayList<String>();

        if (StringValidator.isNullOrEmpty(groupId)) {
            errors.add("Invalid groupId. Must be a string with at least 1 character.");
        }

        if (!errors.isEmpty()) {
            throw new ListedException("UnsubscribeGroup request error", errors);
        }
    }

    @Override
    public void addParameters(Connection ctx) {
        params.put(KEY_GROUP, groupId);
    }

}
