/*
 * Request with code 17 for leaving a room: validate demands at least one joined room, and
 * addParameters sends the room's id under "r".
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class LeaveRoomAltRequest extends BaseRequest {

    public static final String KEY_USER = "u";
    public static final String KEY_ROOM = "r";
    public static final String KEY_PROFILE = "p";

    private Member room;

    public LeaveRoomAltRequest(Member room) {
        super(17);
        this.room = room;
    }

    /**
     * Passing null puts off choosing the room until addParameters runs.
     */
    public LeaveRoomAltRequest() {
        this(null);
    }

    @Override
    public void validate(Connection ctx) throws ListedException {
        List<String> errors = new ArrayList<String>();

        if (ctx.getJoinedRooms().size() < 1) {
            errors.add("You are not joined in any rooms");
        }

        if (!errors.isEmpty()) {
            throw new ListedException("LeaveRoom request error", errors);
        }
    }

    @Override
    public void addParameters(Connection ctx) {
        // Without an explicit room, the context's current room is used
        if (room == null) {
            // The fallback is stored in the field, so a later call to addParameters reuses this
            // room instead of asking the connection again.
            room = ctx.getLastJoinedRoom();
        }

        params.put(KEY_ROOM, room.getId());
    }

}
