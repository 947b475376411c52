/*
 * Builds request 13 for an extension call. validate rejects a null or empty command, and
 * addParameters then puts the command, the parameter object and the room id into the base params
 * map. A null parameter object is replaced by an empty DataType, so "p" always holds an object.
 */
package games.subra.client.android;

/**
 * Sends an extension command with its parameters, to the zone or to a room.
 */
public class ExtensionRequest extends BaseRequest {
    public static final String KEY_CMD = "c";
    public static final String KEY_PARAMS = "p";
    public static final String KEY_ROOM = "r";

    private String command;
    private DataType data;
    private Member room;

    public ExtensionRequest(String command, DataType data, Member room) {
        super(13);
        this.command = command;
        this.data = data != null ? data : new DataType();
        this.room = room;
    }

    public ExtensionRequest(String command, DataType data) {
        this(command, data, null);
    }

    @Override
    public void validate(Connection ctx) throws ListedException {
        if (StringValidator.isNullOrEmpty(command)) {
            throw new ListedException("ExtensionCall request error", java.util.Collections.singletonList("Missing extension command"));
        }
    }

    @Override
    public void addParameters(Connection ctx) {
        params.put(KEY_CMD, command);
        params.put(KEY_PARAMS, data);
        // -1 stands for no room, which the two-argument constructor always produces, so the call
        // targets the zone.
        params.put(KEY_ROOM, room != null ? room.getId() : -1);
    }
}
