/*
 * Builds the parameters of a message request with id 7. validate accepts everything, and
 * addParameters writes each field under a short key.
 */
package games.subra.client.android;

/**
 * A message request: requestType 0 public (to member, a room), 1 private (target a user id),
 * 2 to recipients by mode, 4 object (to a room's target users), 5 buddy (target a buddy id).
 */
public class AddressedRequest extends BaseRequest {
    protected int requestType;
    protected String name;
    protected Object target;
    protected DataType dataType;
    protected Member member;
    protected int mode;

    public AddressedRequest() {
        super(7);
    }

    @Override
    public void validate(Connection ctx) throws ListedException {
    }

    @Override
    public void addParameters(Connection ctx) {
        // An explicit member wins; otherwise the last joined room is used, and with neither the
        // room key gets -1.
        Member room = member != null ? member : ctx.getLastJoinedRoom();
        params.put("t", requestType);
        params.put("r", room != null ? room.getId() : -1);
        params.put("m", name);
        // target is stored unchanged, so its type follows requestType.
        params.put("rc", target);
        params.put("md", mode);
        params.put("p", dataType);
    }
}
