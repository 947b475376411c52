/*
 * Builds a room search request from a match condition, an optional room name and an optional
 * result limit. validate insists on the condition, and addParameters serializes it with toMessage
 * alongside whichever optional fields are set.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class FindRoomsRequest extends BaseRequest {

    public final static String expressionKey = "e";
    public final static String roomNameKey = "g";
    public final static String limitKey = "l";
    public final static String filterKey = "fr";

    private Condition matchExpression;
    private String roomName;
    private short limit;

    public FindRoomsRequest(Condition matchExpression, String roomName, short limit) {
        super(27);
        this.matchExpression = matchExpression;
        this.roomName = roomName;
        this.limit = limit;
    }

    public FindRoomsRequest(Condition matchExpression, String roomName) {
        // A limit of 0 means no limit is sent, since addParameters adds only positive limits.
        this(matchExpression, roomName, (short) 0);
    }

    public FindRoomsRequest(Condition matchExpression) {
        this(matchExpression, null, (short) 0);
    }

    @Override
    public void validate(Connection clientContext) throws ListedException {
        List<String> errors = new ArrayList<>();

        if (matchExpression == null) {
            errors.add("Missing Match Expression");

        }

        if (errors.isEmpty() == false) {
            throw new ListedException("FindRooms request error", errors);
        }
    }

    @Override
    public void addParameters(Connection clientContext) {
        // Relies on validate having rejected a null condition; without that, this dereference
        // would fail.
        params.put(expressionKey, matchExpression.toMessage());

        if (roomName != null) {
            params.put(roomNameKey, roomName);
        }
        // Negative limits, which a signed short allows, are dropped just like 0.
        if (limit > 0) {
            params.put(limitKey, limit);
        }
    }
}
