package games.subra.client.android;

public class InvitationHandler extends BaseHandler<BuddyManager>
{
    public InvitationHandler(final BuddyManager manager) {
        super(manager);
    }
    
    @Override
    public void onEvent(final BaseEvent event) {
        final Link link = (Link)event.getParams().get("invitation");
        // Without an invitation entry, link is null and the getSource call throws.
        this.send(new InviteEvent(link, link.getSource().getParam("name").getStringValue(), link.getExtra().getString("game"), link.getWeight()));
    }
}
