/*
 * Sends the loaded plan that matches the reply's planId in a FrontRoomHolder, which holds null
 * when no plan matches.
 */
package games.subra.client.android;

public class PlanDetailHandler extends BaseHandler<PlanController>
{
    public PlanDetailHandler(final PlanController controller) {
        super(controller);
    }
    
    @Override
    public void onVariable(final String command, final DataType data) {
        this.send(new FrontRoomHolder(this.module.findPlan(data.getInt("planId"))));
    }
}
