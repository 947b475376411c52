/*
 * Asks to change a room's capacity: validate rejects a null room, and addParameters then sends the
 * room's id, a user id and the new size.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class ChangeRoomCapacityRequest extends BaseRequest {

    public final static String roomKey = "r";
    public final static String userKey = "u";
    public final static String sizeKey = "s";

    private Member room;
    private int userId;
    private int capacity;

    /**
     * No range check is made on capacity or userId here; both are sent exactly as given.
     */
    public ChangeRoomCapacityRequest(Member room, int userId, int capacity) {
        super(19);
        this.room = room;
        this.userId = userId;
        this.capacity = capacity;
    }

    @Override
    public void validate(Connection clientContext) throws ListedException {
        List<String> errors = new ArrayList<>();

        // This check guards addParameters, which calls room.getId() without its own null test, so
        // validate must run first.
        if (room == null) {
            errors.add("Provided room is null");
        }

        if (!errors.isEmpty()) {
            throw new ListedException("ChangeRoomCapacity request error", errors);
        }
    }

    @Override
    public void addParameters(Connection clientContext) {
        params.put(roomKey, room.getId());
        params.put(userKey, userId);
        params.put(sizeKey, capacity);
    }
}
