/*
 * Builds the request with code 23 that answers an invitation. validate requires only the
 * invitation, then addParameters writes its id, the reply code and the extra data under keys i, r
 * and p.
 */
package games.subra.client.android;

import java.util.Collections;

/**
 * Replies to a received invitation: 0 accept, 1 refuse.
 */
public class LinkRequest extends BaseRequest {
    public static final String KEY_ID = "i";
    public static final String KEY_REPLY = "r";
    public static final String KEY_PARAMS = "p";

    private Link invitation;
    private int reply;
    private DataType data;

    public LinkRequest(Link invitation, int reply, DataType data) {
        super(23);
        this.invitation = invitation;
        this.reply = reply;
        this.data = data;
    }

    @Override
    public void validate(Connection ctx) throws ListedException {
        if (invitation == null) {
            throw new ListedException("InvitationReply request error", Collections.singletonList("Missing invitation"));
        }
    }

    /**
     * Neither reply nor data is checked, so any int and a null data reach the parameters
     * unchanged.
     */
    @Override
    public void addParameters(Connection ctx) {
        params.put(KEY_ID, invitation.getId());
        params.put(KEY_REPLY, reply);
        params.put(KEY_PARAMS, data);
    }
}
