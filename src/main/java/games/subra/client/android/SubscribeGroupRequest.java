/*
 * Request with code 15 that subscribes to a group id: validate rejects a null or empty id through
 * StringValidator, and addParameters sends it under "g".
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class SubscribeGroupRequest extends BaseRequest {

    public static final String KEY_RESOURCE_LIST = "rl";
    public static final String KEY_GROUP = "g";

    private String groupId;

    public SubscribeGroupRequest(String groupId) {
        super(15);
        this.groupId = groupId;
    }

    @Override
    public void validate(Connection ctx) throws ListedException {
        List<String> errors = new ArrayList<String>();

        if (StringValidator.isNullOrEmpty(groupId)) {
            errors.add("Invalid groupId. Must be a string with at least 1 character.");
        }

        if (!errors.isEmpty()) {
            throw new ListedException("SubscribeGroup request error", errors);
        }
    }

    @Override
    public void addParameters(Connection ctx) {
        // Only the group key is filled, with the id exactly as given.
        params.put(KEY_GROUP, groupId);
    }

}
