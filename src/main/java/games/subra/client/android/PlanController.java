/*
 * Holds the plan list shown to the user and sends plan orders as extension command 39.41. The
 * handlers registered at construction do the rest: PlanListHandler refills the list (39.44), the
 * URL (39.42) and detail (39.43) handlers look plans up by id, PlanPurchaseHandler reports
 * purchases (39.40), and VipTimeHandler passes on viptime changes. findPlan is a linear search
 * that returns null for an id not in the list, so those lookups find nothing until a list reply
 * has arrived.
 */
package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class PlanController extends BaseController implements RoomListView
{
    /**
     * PlanListHandler clears and refills this list. getPackages and getPlanList return this
     * same list object.
     */
    private List<RoomEntry> plans;
    
    public PlanController(final Connection connection, final EventRegistry registry, final TaskDispatcher dispatcher) {
        super(connection, registry, dispatcher);
        this.plans = new ArrayList<RoomEntry>();
        this.registerHandlers();
    }
    
    @Override
    public int getVipTime() {
        int intValue = 0;
        // If there is no own user yet, or it has no "viptime" parameter, the result is 0.
        if (this.connection.getMySelf() != null && this.connection.getMySelf().hasParam("viptime")) {
            intValue = this.connection.getMySelf().getParam("viptime").asInteger();
        }
        return intValue;
    }
    
    @Override
    public List<RoomEntry> getPackages() {
        return this.plans;
    }
    
    @Override
    public void placeOrder(final int planId) {
        final DataType params = new DataType();
        params.put("planId", planId);
        this.connection.send(new ExtensionRequest("39.41", params));
    }
    
    public List<RoomEntry> getPlanList() {
        return this.plans;
    }
    
    public RoomEntry findPlan(final int planId) {
        for (final RoomEntry plan : this.plans) {
            if (plan.getId() == planId) {
                return plan;
            }
        }
        return null;
    }
    
    private void registerHandlers() {
        this.dispatcher.addHandler("userVariablesUpdate", new VipTimeHandler(this)).addRoomHandler("39", "44", new PlanListHandler(this)).addRoomHandler("39", "42", new PlanUrlHandler(this)).addRoomHandler("39", "43", new PlanDetailHandler(this)).addRoomHandler("39", "40", new PlanPurchaseHandler(this));
    }
}
