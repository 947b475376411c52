package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class StoreManager extends MockService implements RoomListView {

    private List<StorePackage> packages;

    public StoreManager(TaskDispatcher eventBus) {
        super(eventBus);

        packages = new ArrayList<>();
        // Each package's first value matches its position in the list, 0 to 2.
        packages.add(new StorePackage(0, 30, 5000, 0));
        packages.add(new StorePackage(1, 90, 13500, 10));
        packages.add(new StorePackage(2, 180, 24000, 20));

    }

    @Override
    public int getSelectedIndex() {
        // Always 0.
        return 0;
    }

    @Override
    public List<StorePackage> getPackages() {
        return packages;
    }

    @Override
    public void purchase(int pos) {
        // Only position 2 posts FrontRoomHolder; 0 and 1 post RoomTextPair. A pos outside 0 to 2
        // throws IndexOutOfBoundsException.
        if (pos == 2)
            eventBus.post(new FrontRoomHolder(packages.get(pos)));
        else
            eventBus.post(new RoomTextPair(packages.get(pos),
                "http://www.google.com"));

    }

}
