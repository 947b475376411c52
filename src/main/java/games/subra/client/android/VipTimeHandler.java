package games.subra.client.android;

import java.util.List;

public class VipTimeHandler extends BaseHandler<PlanController>
{
    public VipTimeHandler(final PlanController controller) {
        super(controller);
    }
    
    @Override
    public void onEvent(final BusEvent event) {
        final Channel channel = (Channel)event.getArguments().get("user");
        // Reacts only to the own user, and only when viptime is among the changed variables.
        if (channel.isItMe() && ((List)event.getArguments().get("changedVars")).contains("viptime")) {
            this.send(new VipTimeChangedEvent(channel.getParam("viptime").asInteger()));
        }
    }
}
