/*
 * Builds a request to leave a room. validate requires the connection to report at least one joined
 * room, and addParameters names a room only if one was supplied.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class LeaveRoomRequest extends BaseRequest {

    public final static String roomKey = "r";
    private Member room;

    public LeaveRoomRequest(Member room) {
        super(14);
        this.room = room;
    }

    /**
     * With no room, addParameters writes no room key at all.
     */
    public LeaveRoomRequest() {
        this(null);
    }

    @Override
    public void validate(Connection clientContext) throws ListedException {
        List<String> errors = new ArrayList<String>();

        if (clientContext.getJoinedRooms().size() < 1) {
            errors.add("You are not joined in any rooms");
        }

        if (!errors.isEmpty()) {
            throw new ListedException("LeaveRoom request error", errors);
        }
    }

    @Override
    public void addParameters(Connection clientContext) {
        if (room != null) {
            params.put(roomKey, room.getId());
        }
    }
}
