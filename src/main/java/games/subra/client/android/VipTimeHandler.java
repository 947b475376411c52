package games.subra.client.android;

import java.util.List;

public class VipTimeHandler extends BaseHandler<PlanController>
{
    public VipTimeHandler(final PlanController controller) {
        super(controller);
    }
    
    @Override
    public void onEvent(final BaseEvent event) {
        final Channel channel = (Channel)event.getParams().get("user");
        // Reacts only to public channels, and only when viptime is among the changed variables.
        if (channel.isPublic() && ((List)event.getParams().get("changedVars")).contains("viptime")) {
            this.send(new IntHolderC(channel.getParam("viptime").getIntValue()));
        }
    }
}
