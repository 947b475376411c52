package games.subra.client.android;

import java.util.ArrayList;
import java.util.List;

public class PlanController extends BaseController implements RoomListView
{
    /**
     * PlanListHandler clears and refills this list. getRoomEntries and getPlanList return this
     * same list object.
     */
    private List<Plan> plans;
    
    public PlanController(final BaseConnection connection, final EventRegistry registry, final TaskDispatcher dispatcher) {
        super(connection, registry, dispatcher);
        this.plans = new ArrayList<Plan>();
        this.registerHandlers();
    }
    
    @Override
    public int getRoomCount() {
        int intValue = 0;
        // The value is 0 when the own user or its viptime parameter is missing.
        if (this.connection.getMySelf() != null && this.connection.getMySelf().hasParam("viptime")) {
            intValue = this.connection.getMySelf().getParam("viptime").getIntValue();
        }
        return intValue;
    }
    
    @Override
    public List<Plan> getRoomEntries() {
        return this.plans;
    }
    
    @Override
    public void showRoomCount(final int planId) {
        final ParamObject params = new ParamObject();
        params.putInt("planId", planId);
        this.connection.send(new CommandRequest("39.41", params));
    }
    
    public List<Plan> getPlanList() {
        return this.plans;
    }
    
    /**
     * Does a linear search by id and returns null when no plan in the last received list matches.
     */
    public Plan findPlan(final int planId) {
        for (final Plan plan : this.plans) {
            if (plan.getPlanId() == planId) {
                return plan;
            }
        }
        return null;
    }
    
    private void registerHandlers() {
        // All plan replies are registered under group 39, with a separate command for list, url,
        // detail and purchase.
        this.registry.addHandler("userVariablesUpdate", new VipTimeHandler(this)).addRoomHandler("39", "44", new PlanListHandler(this)).addRoomHandler("39", "42", new PlanUrlHandler(this)).addRoomHandler("39", "43", new PlanDetailHandler(this)).addRoomHandler("39", "40", new PlanPurchaseHandler(this));
    }
}
