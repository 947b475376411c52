/*
 * Takes the "invitation" link from the event and sends an InviteEvent with the link, its source's
 * "name" parameter, its extra "game" string and its weight.
 */
package games.subra.client.android;

public class InvitationHandler extends BaseHandler<BuddyManager>
{
    public InvitationHandler(final BuddyManager manager) {
        super(manager);
    }
    
    @Override
    public void onEvent(final BusEvent event) {
        final Link link = (Link)event.getArguments().get("invitation");
        this.send(new InviteEvent(link, link.getSource().getParam("name").asString(), link.getExtra().getString("game"), link.getWeight()));
    }
}
