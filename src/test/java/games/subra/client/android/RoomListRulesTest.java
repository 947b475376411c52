/*
 * Checks how lobby room rows are built and ordered. The `room` helper builds an `Identity` with a
 * seated count and room variables. `RoomViewFactory.create` turns it into a `RoomInfo` using the
 * hokm `GameType` from `GameList`, and `Collections.sort` orders the rows by `RoomInfo`'s own
 * comparison.
 */
package games.subra.client.android;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The lobby's room rows built from room variables (RoomViewFactory) and their order (RoomInfo). */
public class RoomListRulesTest {
    /**
     * Builds a hokm room with the given seated count. `vars` is read as name/value pairs: each
     * even index is a variable name cast to String, and the following element is its value.
     */
    private static Identity room(int id, String name, int seated, Object... vars) {
        Identity room = new Identity(id, name, "hokm");
        room.setCounts(seated, 0, 4, 10);
        for (int i = 0; i < vars.length; i += 2)
            room.addProperty(new FlaggedVariableImpl((String) vars[i], vars[i + 1]));
        return room;
    }

    @Test
    public void aRowTakesPhotoLevelAndOptionsFromTheRoomWithDefaultsForMissingOnes() {
        GameType hokm = new GameList().findByName("hokm");
        // The options `point` and `SN` come back from `getParamValues` in that order, so `point` 1
        // and `SN` 1 give the list [1, 1].
        RoomInfo full = RoomViewFactory.create(room(7, "Ali", 2, "photo", "a.png", "level", 3, "point", 1, "SN", 1), hokm);
        assertEquals(Arrays.asList("Ali", "a.png", 3, Arrays.asList(1, 1)),
                Arrays.asList(full.getRoomName(), full.getPhoto(), full.getLevel(), full.getParamValues()));
        // No photo, no level, no options: empty photo, level 0 and each option's default (point 2, SN 0).
        RoomInfo bare = RoomViewFactory.create(room(8, "Sara", 0), hokm);
        assertEquals(Arrays.asList("", 0, Arrays.asList(2, 0)),
                Arrays.asList(bare.getPhoto(), bare.getLevel(), bare.getParamValues()));
    }

    @Test
    public void fullerRoomsComeFirstThenNamesInDescendingOrder() {
        GameType hokm = new GameList().findByName("hokm");
        List<RoomInfo> rows = new ArrayList<>();
        rows.add(RoomViewFactory.create(room(1, "Ali", 1), hokm));
        rows.add(RoomViewFactory.create(room(2, "Sara", 3), hokm));
        rows.add(RoomViewFactory.create(room(3, "Beta", 1), hokm));
        // The sort uses `RoomInfo`'s natural order. Sara has 3 seated and so comes first. Beta and
        // Ali both have 1 seated, so the name decides, and "Beta" sorts above "Ali" in descending
        // order.
        Collections.sort(rows);
        List<String> names = new ArrayList<>();
        for (RoomInfo row : rows)
            names.add(row.getRoomName());
        assertEquals(Arrays.asList("Sara", "Beta", "Ali"), names);
    }
}
