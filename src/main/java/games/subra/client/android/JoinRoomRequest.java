/*
 * Builds a join-room request that names the room either by numeric id or by name, plus an optional
 * password, room limit and spectator flag. The constructor sorts the untyped room argument into
 * one of the two identifiers, validate checks that one was found, and addParameters sends the id
 * in preference to the name.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class JoinRoomRequest extends BaseRequest {

    public final static String roomLimitKey = "rl";
    public final static String roomKey = "r";
    public final static String spectatorKey = "sp";
    public final static String userLimitKey = "ul";
    public final static String nameKey = "n";
    public final static String idKey = "i";
    public final static String passwordKey = "p";

    /**
     * -1 marks that no id was given; any value of 0 or more counts as a real id.
     */
    private int roomId = -1;
    private String roomName;
    private String password;
    private Integer roomLimit;
    private boolean spectator;

    public JoinRoomRequest(Object room, String password, Integer roomLimit, boolean spectator) {
        super(4);

        // Only String, Integer and Member are recognised. For null or any other type neither field
        // is set, and validate later throws. For example, passing 7 autoboxes to Integer and sends
        // id 7 under "i".
        if (room instanceof String) {
            this.roomName = (String) room;
        } else if (room instanceof Integer) {
            this.roomId = (Integer) room;
        } else if (room instanceof Member) {
            this.roomId = ((Member) room).getId();
        }

        this.password = password;
        this.roomLimit = roomLimit;
        this.spectator = spectator;
    }

    public JoinRoomRequest(Object room, String password, Integer roomLimit) {
        this(room, password, roomLimit, false);
    }

    public JoinRoomRequest(Object room, String password) {
        this(room, password, null, false);
    }

    public JoinRoomRequest(Object room) {
        this(room, null, null, false);
    }

    @Override
    public void validate(Connection clientContext) throws ListedException {
        if (roomId < 0 && roomName == null) {

            List<String> errors = new ArrayList<>();
            errors.add("Missing Room id or name, you should provide at least one");

            throw new ListedException("JoinRoomRequest Error", errors);
        }
    }

    @Override
    public void addParameters(Connection clientContext) {
        if (roomId > -1) {
            params.put(idKey, roomId);
        } else if (roomName != null) {
            params.put(nameKey, roomName);
        }

        if (password != null) {
            params.put(passwordKey, password);
        }
        if (roomLimit != null) {
            params.put(roomLimitKey, roomLimit.intValue());
        }
        // The spectator key is written only when the flag is true; false leaves it out.
        if (spectator) {
            params.put(spectatorKey, spectator);
        }
    }
}
