/*
 * Answers a purchase reply with a PlanPurchasedEvent and does not read the reply's data.
 */
package games.subra.client.android;

public class PlanPurchaseHandler extends BaseHandler<PlanController>
{
    public PlanPurchaseHandler(final PlanController controller) {
        super(controller);
    }
    
    @Override
    public void onVariable(final String command, final DataType data) {
        this.send(new PlanPurchasedEvent());
    }
}
