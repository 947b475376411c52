package games.subra.client.android;

import java.util.List;

/**
 * VIP plans: the plans offered, an order for one of them, and the own VIP time.
 */
public interface RoomListView {
    void placeOrder(int planId);
    int getVipTime();
    List<RoomEntry> getPackages();
}
