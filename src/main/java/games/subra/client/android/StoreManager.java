/*
 * Holds a fixed list of three purchase packages. placeOrder posts FrontRoomHolder for package 2
 * and, for the other two, a RoomTextPair that carries a fixed web address.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class StoreManager extends MockService implements RoomListView {

    private List<RoomEntry> packages;

    public StoreManager(TaskDispatcher eventBus) {
        super(eventBus);

        packages = new ArrayList<>();
        packages.add(new RoomEntry(0, 30, 5000, 0));
        packages.add(new RoomEntry(1, 90, 13500, 10));
        packages.add(new RoomEntry(2, 180, 24000, 20));

    }

    @Override
    public int getVipTime() {
        // Always 0.
        return 0;
    }

    @Override
    public List<RoomEntry> getPackages() {
        // Returns the live list, not a copy.
        return packages;
    }

    @Override
    public void placeOrder(int pos) {
        // Any pos other than 2 goes to packages.get, which throws IndexOutOfBoundsException
        // outside 0 to 2.
        if (pos == 2)
            eventBus.post(new FrontRoomHolder(packages.get(pos)));
        else
            eventBus.post(new RoomTextPair(packages.get(pos),
                "http://www.google.com"));

    }

}
