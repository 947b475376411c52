/*
 * Rebuilds the controller's plan list from the reply's "lst" array and sends the refilled list.
 * Each RoomEntry is built from the entry's planId, days, price and discount.
 */
package games.subra.client.android;

public class PlanListHandler extends BaseHandler<PlanController>
{
    public PlanListHandler(final PlanController controller) {
        super(controller);
    }
    
    @Override
    public void onVariable(final String command, final DataType data) {
        // Because the list is cleared before adding, an empty array leaves no plans.
        final AmfValue entries = data.getArray("lst");
        ((PlanController)this.module).getPlanList().clear();
        for (int i = 0; i < entries.size(); ++i) {
            ((PlanController)this.module).getPlanList().add(this.buildPlan(entries.getObjectAt(i)));
        }
        this.send(new RoomListHolder(((PlanController)this.module).getPlanList()));
    }
    
    private RoomEntry buildPlan(final DataType data) {
        return new RoomEntry(data.getInt("planId"), data.getInt("days"), data.getInt("price"), data.getInt("discount"));
    }
}
