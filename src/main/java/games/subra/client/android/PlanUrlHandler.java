/*
 * Pairs the loaded plan matching planId, or null if none matches, with the reply's "url" string
 * and sends the pair.
 */
package games.subra.client.android;

public class PlanUrlHandler extends BaseHandler<PlanController>
{
    public PlanUrlHandler(final PlanController controller) {
        super(controller);
    }
    
    @Override
    public void onVariable(final String command, final DataType data) {
        this.send(new RoomTextPair(this.module.findPlan(data.getInt("planId")), data.getString("url")));
    }
}
